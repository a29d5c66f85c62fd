package com.lorvaria.easyfitworkoutcoach;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewAnimations {
    static void slideIn(View view, int duration) {
        try {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            int screenSize = parentViewGroup.getWidth();
            int left = view.getLeft();
            // Starts the view at the parent's right edge: parent width 1080 and left 40 give an
            // offset of 1040. The parent must be laid out; with width 0 the view starts at the
            // parent's left edge instead.
            int tranlationValue = screenSize - left;

            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, tranlationValue, 0f);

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
            // Ten keyframes spread evenly, so each of the nine steps takes duration/9, e.g. 100 ms
            // for a duration of 900.
            ObjectAnimator pulse1 = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f);
            ObjectAnimator pulse2 = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f);
            // Swings ±3 degrees while held at 110% scale, ending upright.
            ObjectAnimator pulse3 = ObjectAnimator.ofFloat(v, View.ROTATION, 0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f);

            animSet.setDuration(duration);
            animSet.playTogether(pulse1, pulse2, pulse3);

            animSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void popIn(View v, int duration) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // Grows from 45% to full size while fading in.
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
