/*
 * Draws a two-dot loading animation. An endlessly reversing ValueAnimator moves fraction from 0 to
 * 1 and back, 500 ms each way, and each update stores it and invalidates the view. onDraw places
 * the first dot at fraction of the way across and the second at the mirrored spot, so the two
 * cross at the centre. start does nothing while the animator is already started; stop cancels it
 * and redraws the starting pose; detaching from the window only cancels.
 */
package com.android.com.newqz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Loading animation of two dots, one red and one blue, that keep swapping places while running.
 */
public class DYLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /** 0..1 through one swap. */
    private float fraction;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // REVERSE with INFINITE repeats makes each run go 0→1 and then 1→0, so the dots slide back
        // rather than jumping to the start.
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
        // Resetting to 0 puts the first dot back on the left and the second on the right before
        // the redraw.
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot may take a quarter of the width or half the height, whichever is smaller,
        // scaled by 0.8; for example, 100×40 gives min(25, 20)×0.8 = 16, so left = 34 and right =
        // 66.
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f) * 0.8f;
        float left = getWidth() / 2f - radius;
        float right = getWidth() / 2f + radius;
        float cy = getHeight() / 2f;
        // Linear from left to right: with the numbers above, fraction 0.5 gives x = 34 + 32×0.5 =
        // 50, the centre.
        float x = left + (right - left) * fraction;
        paint.setColor(Color.rgb(0xF1, 0x4B, 0x96));
        canvas.drawCircle(x, cy, radius, paint);
        paint.setColor(Color.rgb(0x3C, 0xC8, 0xF0));
        // right + left − x mirrors x about the centre, so at fraction 0 this dot sits at right,
        // and at 0.5 both dots overlap.
        canvas.drawCircle(right + left - x, cy, radius, paint);
    }
}
