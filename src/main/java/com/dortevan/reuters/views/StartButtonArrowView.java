/*
 * Draws a white, round-capped V-shaped arrow pointing down and bounces its height in a loop. The
 * height fraction progress is driven by four chained ValueAnimators whose shared listener stores
 * each value and redraws. The set restarts itself when it ends unless cancelled is set, and window
 * attach and detach start and stop that loop.
 */
package com.dortevan.reuters.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class StartButtonArrowView extends LinearLayout {

    private static final float ARROW_HEIGHT_RATIO = 0.4f;
    private static final float STROKE_DP = 2;

    private Paint paint;
    private float strokeWidth;
    private int arrowHeight;
    private float progress = ARROW_HEIGHT_RATIO;
    private AnimatorSet animatorSet;
    private boolean cancelled;
    /**
     * One listener is shared by all four animators; on each frame it copies the value into
     * progress and calls invalidate() so onDraw runs again.
     */
    private ValueAnimator.AnimatorUpdateListener progressListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Float value = (Float) animation.getAnimatedValue();
            progress = value.floatValue();
            invalidate();
        }
    };

    public StartButtonArrowView(Context context) {
        this(context, null);
    }

    public StartButtonArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartButtonArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        // The stroke is 2 dp in pixels; e.g. density 3 gives 6 px.
        strokeWidth = getResources().getDisplayMetrics().density * STROKE_DP;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // A LinearLayout, being a ViewGroup, skips onDraw by default; clearing this flag makes the
        // framework call it.
        setWillNotDraw(false);

        startAnimation();
    }

    private void startAnimation() {
        // Each cycle waits 1000 ms, then moves from 0.4 up to 0.7, down to 0.25, up to 0.55 and
        // back to 0.4 over 150+150+175+125 = 600 ms, so every cycle ends where the next one
        // begins.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, 0.7f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(150);
        animator.addUpdateListener(progressListener);

        ValueAnimator animator2 = ValueAnimator.ofFloat(0.7f, 0.25f);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(150);
        animator2.addUpdateListener(progressListener);

        ValueAnimator animator3 = ValueAnimator.ofFloat(0.25f, 0.55f);
        animator3.setInterpolator(new LinearInterpolator());
        animator3.setDuration(175);
        animator3.addUpdateListener(progressListener);

        ValueAnimator animator4 = ValueAnimator.ofFloat(0.55f, ARROW_HEIGHT_RATIO);
        animator4.setInterpolator(new LinearInterpolator());
        animator4.setDuration(125);
        animator4.addUpdateListener(progressListener);

        animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(1000);
        animatorSet.playSequentially(animator, animator2, animator3, animator4);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet.cancel() also fires onAnimationEnd, so without this check a detached
                // view would restart the loop at once.
                if (cancelled) {
                    return;
                }
                animatorSet.setupStartValues();
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a loop that is not running is restarted, so a view attached right after
        // construction does not start the set twice; cancelled is cleared so the set repeats
        // again.
        if (animatorSet != null && !animatorSet.isStarted()) {
            cancelled = false;
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is set before cancel(), because cancelling calls onAnimationEnd, which checks
        // it.
        cancelled = true;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arrowHeight == 0) {
            arrowHeight = (int) (canvas.getHeight() * ARROW_HEIGHT_RATIO);
        }
        // Keeps the arrow tip one stroke width above the bottom; e.g. height 100 px, stroke 6 px
        // and progress 0.4 put the tip at y 94 and the arm ends at y 54, at x 6 and width minus 6.
        float offset = getHeight() - strokeWidth;
        float arrowTopY = offset - (getHeight() * progress);
        canvas.drawLine(strokeWidth, arrowTopY, canvas.getWidth() / 2f, offset, paint);
        canvas.drawLine(getWidth() - strokeWidth, arrowTopY, canvas.getWidth() / 2f, offset, paint);
    }

}
