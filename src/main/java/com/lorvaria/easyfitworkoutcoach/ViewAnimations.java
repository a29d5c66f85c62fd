/*
 * Static helpers that run short property animations on a view for a given duration in
 * milliseconds. Each animation starts at once, and a failure is printed rather than thrown.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewAnimations {
    /**
     * Slides the view in from the right edge of its parent while fading it from transparent to
     * opaque.
     */
    static void slideIn(View view, int duration) {
        try {
            // If the view has no ViewGroup parent, this throws, the catch prints the error and
            // nothing animates.
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            int parentWidth = parentViewGroup.getWidth();
            int left = view.getLeft();
            // Places the view's left edge at the parent's right edge: a parent width of 1080 and a
            // left of 100 give a start offset of 980. A view that is not yet laid out gives 0 and
            // only fades.
            int startTranslationX = parentWidth - left;

            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startTranslationX, 0f);

            animSet.setDuration(duration);
            animSet.playTogether(alpha, translation);

            animSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void wobble(View v, int duration) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // Ten keyframes are spread evenly over the duration: the view shrinks to 0.9, grows to
            // 1.1, holds, and returns to 1.0, while rotation swings between -3 and 3 degrees and
            // ends at 0.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(v, View.ROTATION, 0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f);

            animSet.setDuration(duration);
            animSet.playTogether(scaleX, scaleY, rotation);

            animSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void popIn(View v, int duration) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // Grows from 45% to full size on both axes while fading in.
            ObjectAnimator sizeGainy = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.45f, 1f);
            ObjectAnimator sizeGainx = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.45f, 1f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);

            animSet.setDuration(duration);
            animSet.playTogether(sizeGainy, sizeGainx, alpha);

            animSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
