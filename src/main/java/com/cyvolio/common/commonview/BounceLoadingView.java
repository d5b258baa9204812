package com.cyvolio.common.commonview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A loading view where an image bounces up and down; each bounce shows the next of its images (in turn).
 * Without images it bounces a dot.
 */
public class BounceLoadingView extends View {
    final List<Bitmap> bitmaps = new ArrayList<>();
    int bitmapIndex;
    Bitmap currentBitmap;
    float animatedValue;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BounceLoadingView(Context context) {
        this(context, null);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff1294f6);
    }

    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new BounceLoadingViewUpdateListener(this));
        if (!bitmaps.isEmpty()) {
            animator.addListener(new BounceLoadingViewAnimatorListener(this));
        }
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float travel = getHeight() / 2f;
        float y = travel * animatedValue;
        if (currentBitmap != null) {
            canvas.drawBitmap(currentBitmap, (getWidth() - currentBitmap.getWidth()) / 2f, y, paint);
        } else {
            float r = Math.min(getWidth(), getHeight()) / 8f;
            canvas.drawCircle(getWidth() / 2f, y + r, r, paint);
        }
    }
}
