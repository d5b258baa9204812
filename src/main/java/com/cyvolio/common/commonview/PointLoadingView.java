package com.cyvolio.common.commonview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three dots that light up one after another while something loads. */
public class PointLoadingView extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofInt(0, DOTS);
    private int lit = -1;
    private boolean resumeOnAttach;

    public PointLoadingView(Context context) {
        this(context, null);
    }

    public PointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                lit = (Integer) a.getAnimatedValue() % DOTS;
                invalidate();
            }
        });
    }

    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        resumeOnAttach = false;
        animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        resumeOnAttach = animator.isRunning();
        animator.cancel();
        super.onDetachedFromWindow();
    }

    /** Back to no dot lit. */
    public void reset() {
        stop();
        lit = -1;
        invalidate();
    }
}
