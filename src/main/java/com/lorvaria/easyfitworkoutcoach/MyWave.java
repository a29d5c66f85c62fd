/*
 * A view that fills the area below a travelling sine wave and draws three centred text lines over
 * it. A repeating ValueAnimator moves a phase from 0 to 1, and each update redraws, so the wave
 * shifts one full width per cycle. The setters only store a value and invalidate. The animation
 * runs while the view is attached and is cancelled on detach.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

/**
 * Water filled to a percentage, with a sine wave moving along its surface and three lines of text
 * over it. One wave period takes MainActivity_EasyWorkout.waveSpeed milliseconds.
 */
public class MyWave extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    /**
     * With linear timing and infinite repeat the phase rises evenly and wraps from 1 to 0.
     * sin(2π(x/w + 1)) equals sin(2π x/w), so the wrap shows no jump.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Percent of height filled, read by onDraw as 0 to 100. For example, 150 puts the surface at
     * -0.5h, above the top, and the whole view fills.
     */
    int progress;
    private float phase;
    String topTitle = "", centerTitle = "", bottomTitle = "";

    public MyWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setColor(Color.WHITE);
        // A dark shadow keeps the white titles readable on the Light themes' pale windows.
        textPaint.setShadowLayer(4f, 1f, 1f, Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setProgressValue(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setTopTitle(String title) {
        topTitle = title;
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setBottomTitle(String title) {
        bottomTitle = title;
        invalidate();
    }

    public void startWave() {
        // isStarted stays true while running, so a second call does nothing. The duration is fixed
        // here, and a later change to waveSpeed applies only after stopWave and startWave.
        if (!animator.isStarted()) {
            animator.setDuration(MainActivity_EasyWorkout.waveSpeed);
            animator.start();
        }
    }

    public void stopWave() {
        animator.cancel();
    }

    public void pauseAnimation() {
        // The current phase is kept, so resumeAnimation continues from it. Both pause and resume
        // are ignored if the animator is not started.
        animator.pause();
    }

    public void resumeAnimation() {
        animator.resume();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startWave();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a detached view. Reattaching
        // restarts the animator with a freshly read duration.
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The surface lies progress percent up from the bottom; the wave is a twentieth of the
        // height tall and one period wide.
        float level = h - h * progress / 100f;
        float amplitude = h / 40f;
        wavePath.reset();
        // The path starts at the bottom-left corner, follows the wave, returns to the bottom-right
        // corner and closes, so the fill covers everything below the surface.
        wavePath.moveTo(0, h);
        // The wave is sampled every 8 px. When w is not a multiple of 8, the last sample falls
        // short of w, and lineTo(w, h) finishes the outline from there.
        for (int x = 0; x <= w; x += 8) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + phase)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

        // Text scales with height: the side titles are a twelfth and the centre title a sixth,
        // e.g. 24 and 48 px at h = 288. The y values are baselines, centred horizontally by the
        // paint's alignment.
        textPaint.setTextSize(h / 12f);
        canvas.drawText(topTitle, w / 2f, h / 4f, textPaint);
        canvas.drawText(bottomTitle, w / 2f, h * 0.85f, textPaint);
        textPaint.setTextSize(h / 6f);
        canvas.drawText(centerTitle, w / 2f, h * 0.55f, textPaint);
    }
}
