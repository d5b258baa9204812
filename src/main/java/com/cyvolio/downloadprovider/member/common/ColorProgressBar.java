/*
 * Draws a horizontal bar in layers: a background, a progress fill scaled by progress/maxProgress
 * and, when scanEnabled is set, a gradient highlight ending at the progress edge plus a separate
 * gradient scan block. The setters and onSizeChanged compute the rectangles, and onDraw only
 * paints them. onSizeChanged records the size and re-runs setProgress, so a value set before
 * layout, when viewWidth was 0, gets its width. setProgress calls setHighlight to keep the
 * highlight's right edge on the progress edge.
 */
package com.cyvolio.downloadprovider.member.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;

public class ColorProgressBar extends View {
    private float viewHeight, viewWidth;
    private RectF backgroundRect, progressRect, highlightRect, scanRect;
    private float maxProgress = 100f;
    private Paint bgPaint, progressPaint, highlightPaint, scanPaint;
    protected float progress = 0;
    private float progressWidth;

    @ColorInt
    private int bgColor, progressColor;
    protected GradientConfig highlight;
    private int radius = 0;
    protected ObjectAnimator animator;

    protected boolean scanEnabled = false;

    public ColorProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#EFEFF0"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#0050FF"));

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        scanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * Builds a shader per call so the gradient matches the rectangle's current bounds: endColor at
     * the right edge fading to startColor at the left, clamped outside. Needs a non-null
     * highlight.
     */
    private void applyGradient(RectF rect, Paint paint) {
        LinearGradient linearGradient = new LinearGradient(rect.right, 0, rect.left, 0,
                highlight.endColor, highlight.startColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }

    /**
     * end() jumps the animator to its final value rather than stopping it where it is.
     */
    public final void stopAnimator() {
        if (animator != null && (animator.isRunning() || animator.isStarted()))
            animator.end();
    }

    /**
     * Returns true only when it has invalidated the view. It acts when the config object differs,
     * no rectangle exists yet, or the rectangle's right edge no longer equals progressWidth. A
     * null config is stored but returns false. When an existing rectangle is updated, its left
     * edge is clamped to 0. For example, progressWidth 50 with width 84 gives 0..50.
     */
    public final boolean setHighlight(GradientConfig highlight) {
        boolean changed = this.highlight != highlight
                || highlightRect == null || highlightRect.right != progressWidth;
        if (changed) {
            this.highlight = highlight;
            if (highlight != null) {
                if (highlightRect == null) {
                    highlightRect = new RectF(progressWidth - highlight.width, 0, progressWidth, viewHeight);
                } else {
                    highlightRect.left = progressWidth > highlight.width ? progressWidth - highlight.width : 0;
                    highlightRect.right = progressWidth;
                    highlightRect.bottom = viewHeight;
                }
                applyGradient(highlightRect, highlightPaint);
                invalidate();
                return true;
            }
        }
        return false;
    }

    public final float getProgress() {
        return progress;
    }

    /**
     * Paints back to front, using rounded corners when radius is positive. Nothing but the
     * background is drawn while progress is 0 or less.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundRect != null) {
            if (radius > 0)
                canvas.drawRoundRect(backgroundRect, radius, radius, bgPaint);
            else
                canvas.drawRect(backgroundRect, bgPaint);
        }
        if (progress > 0) {
            if (progressRect != null) {
                if (radius > 0)
                    canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
                else
                    canvas.drawRect(progressRect, progressPaint);
            }
            if (scanEnabled) {
                if (highlightRect != null) {
                    if (radius > 0)
                        canvas.drawRoundRect(highlightRect, radius, radius, highlightPaint);
                    else
                        canvas.drawRect(highlightRect, highlightPaint);
                }
                if (scanRect != null) {
                    if (radius > 0)
                        canvas.drawRoundRect(scanRect, radius, radius, scanPaint);
                    else
                        canvas.drawRect(scanRect, scanPaint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is ignored, so the previous size and rectangles stay.
        boolean sizeChanged = w > 0 && h > 0;
        if (sizeChanged) {
            viewWidth = w;
            viewHeight = h;

            bgPaint.setStrokeWidth(viewHeight);
            progressPaint.setStrokeWidth(viewHeight);
            highlightPaint.setStrokeWidth(viewHeight);

            backgroundRect = new RectF(0, 0, viewWidth, viewHeight);

            // On first layout this recomputes the width, because progressRect is still null or has
            // a right edge of 0 from viewWidth 0.
            setProgress(progress);
        }
    }

    /**
     * Compares with the colour last passed here, which starts at 0 while the paint starts with the
     * constructor's colour. A first call with 0 therefore leaves the paint unchanged.
     */
    public final void setBgColor(@ColorInt int bgColor) {
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor;
            bgPaint.setColor(bgColor);
            invalidate();
        }
    }

    /**
     * Non-positive values are ignored, so the divisions in setProgress and setScanProgress never
     * divide by zero.
     */
    public final void setMaxProgress(float maxProgress) {
        if (maxProgress > 0)
            this.maxProgress = maxProgress;
    }

    /**
     * The width is viewWidth * progress / maxProgress, unclamped. For example, 300 px, progress 40
     * and max 100 give 120 px. An unchanged value is skipped unless the rectangle is missing or
     * has no width.
     */
    public final void setProgress(float progress) {
        if (this.progress != progress || progressRect == null || progressRect.right <= 0) {
            this.progress = progress;
            this.progressWidth = viewWidth * progress / maxProgress;
            if (progressRect == null) {
                progressRect = new RectF(0, 0, progressWidth, viewHeight);
            } else {
                progressRect.right = progressWidth;
                progressRect.bottom = viewHeight;
            }
            // setHighlight has already invalidated when it returns true, so this covers the other
            // cases, including a null highlight.
            if (!setHighlight(highlight))
                invalidate();
        }
    }

    public final void setProgressColor(@ColorInt int progressColor) {
        if (this.progressColor != progressColor) {
            this.progressColor = progressColor;
            progressPaint.setColor(progressColor);
            invalidate();
        }
    }

    public final void setRadius(int radius) {
        if (radius > 0)
            this.radius = radius;
    }

    /**
     * Puts the scan block's right edge at scanProgress scaled like setProgress, with its left edge
     * highlight.width before it. For example, 300 px, max 100 and scan 50 give a right edge of
     * 150. It needs a highlight and a non-negative value, and it shows only while scanEnabled is
     * set and progress > 0.
     */
    public final void setScanProgress(float scanProgress) {
        if (highlight == null || scanProgress < 0) return;
        float scanWidth = viewWidth * scanProgress / maxProgress;
        if (scanRect == null) {
            scanRect = new RectF(scanWidth - highlight.width, 0, scanWidth, viewHeight);
        } else {
            scanRect.left = scanWidth > highlight.width ? scanWidth - highlight.width : 0;
            scanRect.right = scanWidth;
            scanRect.bottom = viewHeight;
        }
        applyGradient(scanRect, scanPaint);
        invalidate();
    }

    /**
     * Holds the gradient colours and one width, the value DensityUtil.dip2px gives for 28, which
     * sizes both the highlight and the scan block.
     */
    public static final class GradientConfig {
        public GradientConfig(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.width = DensityUtil.dip2px(28.0F);
        }

        @ColorInt int startColor, endColor;
        int width;
    }
}
