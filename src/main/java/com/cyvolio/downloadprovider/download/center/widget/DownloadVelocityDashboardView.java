/*
 * Draws a speedometer-style gauge: a gradient progress arc whose sweep tracks the current download
 * speed as a share of the highest speed seen, framed by short dial arcs and tick marks, with the
 * formatted speed and a label in the middle. onMeasure derives the size, the center and the three
 * concentric rectangles that onDraw uses, so measuring has to happen before drawing.
 * setDownloadSpeed recomputes the sweep and animates toward it through the setSweepAngle property
 * setter, with DashboardAnimatorListener guarding canAnimate. reset clears the speed history so
 * the next series starts from zero.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyvolio.common.util.SizeFormatter;
import com.cyvolio.downloadprovider.download.util.speed.SpeedFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

public class DownloadVelocityDashboardView extends View {
    private final int minSweepAngle = 0;
    /**
     * Sweep range in degrees. setSweepAngle rejects values outside 0..220, and setDownloadSpeed
     * maps the maximum speed to 220.
     */
    private final int maxSweepAngle = 220;
    private int sweepAngle = this.minSweepAngle;

    /**
     * Arc start in canvas degrees, clockwise from 3 o'clock. 160 plus 220 ends at 380, the same as
     * 20, so the gauge is open over the 140 degrees at the bottom.
     */
    private int startAngle = 160;

    /**
     * Read through getContext() in a field initializer, which Java runs after the View super
     * constructor has stored the context.
     */
    private int[] gradientColors = {ContextCompat.getColor(getContext(), R.color.dowload_dashboard_golden), ContextCompat.getColor(getContext(), R.color.dowload_dashboard_golden_deep)};
    private int strokeWidth = dpToPx(3);
    /**
     * Length in pixels of each tick mark, drawn outward from the dial circle.
     */
    private float tickLength = dpToPx(3);

    private Paint progressPaint;

    private Paint dialPaint;

    private Paint labelPaint;

    private RectF dialRect;
    private RectF progressRect;
    private RectF outerRect;
    private float centerX;
    private float centerY;
    private int radius;
    /**
     * The latest speed and the highest speed seen since the last reset; the sweep is derived from
     * their ratio.
     */
    private long downloadSpeed;
    private long maxDownloadSpeed;
    private final String speedLabel;
    private String speedUnit;
    private int padding;
    private Rect textBounds;
    private float textHeight;
    private Paint valuePaint;
    private Paint unitPaint;
    private final float baseSpeedPercent;
    private final float maxSpeedPercent;
    private final float percentStep;
    /**
     * Number of setDownloadSpeed calls since reset; each call widens the share of the 220-degree
     * range the sweep may use.
     */
    private int tickCount;
    /**
     * False while a sweep animation runs; written by DashboardAnimatorListener.
     */
    boolean canAnimate;

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, scaled with the system display metrics; the int cast
     * truncates, so 1.5 px becomes 1.
     */
    private static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    private int getSweepAngle() {
        return this.sweepAngle;
    }

    public DownloadVelocityDashboardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DownloadVelocityDashboardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.downloadSpeed = 0L;
        this.maxDownloadSpeed = 0L;
        this.speedLabel = "下载速度";
        this.speedUnit = "";
        this.baseSpeedPercent = 30.0f;
        this.maxSpeedPercent = 100.0f;
        this.percentStep = 7.0f;
        this.tickCount = 0;
        this.canAnimate = true;
        this.textHeight = 0.0f;
        this.dialRect = new RectF();
        this.progressRect = new RectF();
        this.outerRect = new RectF();
        this.textBounds = new Rect();
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.dialPaint = new Paint();
        this.dialPaint.setStyle(Paint.Style.STROKE);
        this.dialPaint.setStrokeCap(Paint.Cap.ROUND);
        this.dialPaint.setAntiAlias(true);
        this.dialPaint.setStrokeWidth(1.5f);
        this.dialPaint.setColor(ContextCompat.getColor(getContext(), R.color.dowload_dashboard_circle));
        this.labelPaint = new Paint();
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.dowload_dashboard_golden));
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setStrokeWidth(dpToPx(2));
        this.labelPaint.setTextSize(dpToPx(14));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.getTextBounds("下载速度", 0, 4, this.textBounds);
        this.valuePaint = new Paint();
        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setTypeface(TypefaceUtil.getTypeface(getContext()));
        this.valuePaint.setColor(ContextCompat.getColor(getContext(), com.cyvolio.common.R.color.white));
        this.valuePaint.setTextAlign(Paint.Align.LEFT);
        this.valuePaint.setTextSize(dpToPx(42));
        Rect rect = new Rect();
        // The pixel height of one digit at the 42dp value size; onDraw uses it to place the label
        // above the number.
        this.valuePaint.getTextBounds("9", 0, 1, rect);
        this.textHeight = rect.height();
        this.unitPaint = new Paint();
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setTypeface(TypefaceUtil.getTypeface(getContext()));
        this.unitPaint.setColor(ContextCompat.getColor(getContext(), com.cyvolio.common.R.color.white));
        this.unitPaint.setTextAlign(Paint.Align.LEFT);
        this.unitPaint.setTextSize(dpToPx(21));
    }

    // Point at the given distance from the center, for an angle in degrees measured clockwise from 3 o'clock.
    private float[] pointOnCircle(int distance, float angle) {
        double reduced;
        float[] point = new float[2];
        double radians = Math.toRadians(angle);
        // Each quadrant reduces the angle to 0..90 and applies the signs itself. Since y grows
        // downward, angles between 0 and 180 land below the center, and exact multiples of 90 are
        // placed directly. Example: center (100,100), distance 50, angle 210 reduces to 30, giving
        // x = 100 - 50·cos30 ≈ 56.7 and y = 100 - 50·sin30 = 75.
        if (angle < 90.0f) {
            double cx = this.centerX;
            double cos = Math.cos(radians);
            double r = distance;
            point[0] = (float) (cx + (r * cos));
            double cy = this.centerY;
            double sin = Math.sin(radians);
            point[1] = (float) (cy + (r * sin));
        } else if (angle == 90.0f) {
            point[0] = this.centerX;
            point[1] = this.centerY + distance;
        } else if (angle > 90.0f && angle < 180.0f) {
            double delta = 180.0f - angle;
            reduced = (delta * 3.141592653589793d) / 180.0d;
            double cx = this.centerX;
            double cos = Math.cos(reduced);
            double r = distance;
            point[0] = (float) (cx - (r * cos));
            double cy = this.centerY;
            double sin = Math.sin(reduced);
            point[1] = (float) (cy + (r * sin));
        } else if (angle == 180.0f) {
            point[0] = this.centerX - distance;
            point[1] = this.centerY;
        } else if (angle > 180.0f && angle < 270.0f) {
            double delta = angle - 180.0f;
            reduced = (delta * 3.141592653589793d) / 180.0d;
            double cx = this.centerX;
            double cos = Math.cos(reduced);
            double r = distance;
            point[0] = (float) (cx - (r * cos));
            double cy = this.centerY;
            double sin = Math.sin(reduced);
            point[1] = (float) (cy - (r * sin));
        } else if (angle == 270.0f) {
            point[0] = this.centerX;
            point[1] = this.centerY - distance;
        } else {
            // Also reached for angles of 360 and above, such as the 380 that onMeasure can pass.
            // The negative delta still gives the right point, so 380 lands where 20 does.
            double delta = 360.0f - angle;
            reduced = (delta * 3.141592653589793d) / 180.0d;
            double cx = this.centerX;
            double cos = Math.cos(reduced);
            double r = distance;
            point[0] = (float) (cx + (r * cos));
            double cy = this.centerY;
            double sin = Math.sin(reduced);
            point[1] = (float) (cy - (r * sin));
        }
        return point;
    }

    /**
     * Clears the speed history and the sweep without redrawing or animating. The next
     * setDownloadSpeed starts a new maximum and the 30% share again.
     */
    public final void reset() {
        this.maxDownloadSpeed = 0L;
        this.sweepAngle = 0;
        this.tickCount = 0;
        this.downloadSpeed = 0L;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.progressPaint;
        int[] colors = this.gradientColors;
        // A SweepGradient starts at 3 o'clock; rotating it by startAngle - 3 (157 degrees) puts
        // the color seam just ahead of the arc start, so the arc runs from the first color toward
        // the second.
        SweepGradient sweepGradient = new SweepGradient(this.centerX, this.centerY, colors[0], colors[1]);
        Matrix matrix = new Matrix();
        matrix.setRotate(this.startAngle - 3, this.centerX, this.centerY);
        sweepGradient.setLocalMatrix(matrix);
        paint.setShader(sweepGradient);
        canvas.drawArc(this.progressRect, this.startAngle, this.sweepAngle, false, this.progressPaint);
        // Two fixed 60-degree dial segments frame the ends of the gauge: one runs from 160 to 220,
        // and the other from -40 to 20, the angle where a full sweep ends.
        canvas.drawArc(this.dialRect, this.startAngle, 60.0f, false, this.dialPaint);
        canvas.drawArc(this.dialRect, -40.0f, 60.0f, false, this.dialPaint);
        // Radius of the dial circle; dialRect is square, so half its width gives it. Ticks run
        // outward from this radius by tickLength at 180, 210, 330 and 0 degrees, inside the two
        // dial segments.
        float height = this.dialRect.width() / 2.0f;
        float[] inner180 = pointOnCircle((int) height, 180.0f);
        float[] outer180 = pointOnCircle((int) (this.tickLength + height), 180.0f);
        canvas.drawLine(inner180[0], inner180[1], outer180[0], outer180[1], this.dialPaint);
        float[] inner210 = pointOnCircle((int) height, 210.0f);
        float[] outer210 = pointOnCircle((int) (height + this.tickLength), 210.0f);
        canvas.drawLine(inner210[0], inner210[1], outer210[0], outer210[1], this.dialPaint);
        float[] inner330 = pointOnCircle((int) height, 330.0f);
        float[] outer330 = pointOnCircle((int) (this.tickLength + height), 330.0f);
        canvas.drawLine(inner330[0], inner330[1], outer330[0], outer330[1], this.dialPaint);
        float[] inner0 = pointOnCircle((int) height, 0.0f);
        float[] outer0 = pointOnCircle((int) (height + this.tickLength), 0.0f);
        canvas.drawLine(inner0[0], inner0[1], outer0[0], outer0[1], this.dialPaint);
        // Outer arcs on the larger outerRect follow the same two segments: 163 to 220 and -40 to
        // 17.
        canvas.drawArc(this.outerRect, this.startAngle + 3, 57.0f, false, this.dialPaint);
        canvas.drawArc(this.outerRect, -40.0f, 57.0f, false, this.dialPaint);
        String str = "0";
        // With no positive speed the number is "0" with the unit at index 1 of
        // SizeFormatter.SIZE_UNITS; otherwise SpeedFormatter supplies both value and unit.
        this.speedUnit = SizeFormatter.SIZE_UNITS[1];
        String value = str;
        if (this.downloadSpeed > 0) {
            String[] parts = SpeedFormatter.getInstance().formatSpeed(this.downloadSpeed);
            value = parts[0];
            this.speedUnit = parts[1];
        }
        float measureText = this.valuePaint.measureText(value);
        float measureText2 = this.unitPaint.measureText(this.speedUnit);
        // Number and unit are centered as one run: its left edge is centerX minus half their
        // combined width, and the unit starts right where the number ends.
        float f = this.centerX - ((measureText2 + measureText) / 2.0f);
        canvas.drawText(value, f, this.centerY + dpToPx(12), this.valuePaint);
        canvas.drawText(this.speedUnit, f + measureText, this.centerY + dpToPx(12), this.unitPaint);
        if (TextUtils.isEmpty("下载速度")) {
            return;
        }
        // The label is centered on centerX, with its baseline a digit's height plus 17dp above the
        // number's baseline, which sits 12dp below the center.
        canvas.drawText("下载速度", this.centerX, (this.centerY + dpToPx(12)) - this.textHeight - dpToPx(17), this.labelPaint);
    }

    @Override // android.view.View
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Padding is made uniform at the largest of the four sides, so the dial rectangles built
        // below stay square.
        this.padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        int p = this.padding;
        setPadding(p, p, p, p);
        // Width defaults to 260dp unless the parent's spec constrains it. The radius leaves out
        // the padding and two stroke widths on each side.
        int resolveSize = resolveSize(dpToPx(260), i);
        this.radius = ((resolveSize - (this.padding * 2)) - (this.strokeWidth * 2)) / 2;
        // With centerY temporarily 0, pointOnCircle returns y offsets from the center. The height
        // is the lower of the arc's start and end points plus the radius and two stroke widths.
        // Example with radius 100 at 160 or 380 degrees: sin20·100 ≈ 34, so the height is about
        // 134 plus two stroke widths plus padding.
        this.centerY = 0.0f;
        float[] startPoint = pointOnCircle(this.radius, this.startAngle);
        float[] endPoint = pointOnCircle(this.radius, this.startAngle + this.sweepAngle);
        setMeasuredDimension(resolveSize, ((int) Math.max(startPoint[1] + this.radius + (this.strokeWidth * 2), endPoint[1] + this.radius + (this.strokeWidth * 2))) + getPaddingTop() + getPaddingBottom());
        // The center sits at half the width on both axes, so the circle is as wide as the view and
        // its lower part falls outside the measured height.
        this.centerX = getMeasuredWidth() / 2.0f;
        this.centerY = this.centerX;
        float outerOffset = dpToPx(11);
        float innerInset = dpToPx(2);
        // dialRect is a square spanning the padded width; progressRect lies 2dp inside it and
        // outerRect 11dp outside, reaching into the padding.
        this.dialRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredWidth() - getPaddingBottom());
        this.progressRect.set(this.dialRect.left + innerInset, this.dialRect.top + innerInset, this.dialRect.right - innerInset, this.dialRect.bottom - innerInset);
        this.outerRect.set(getPaddingLeft() - outerOffset, getPaddingTop() - outerOffset, (getMeasuredWidth() - getPaddingRight()) + outerOffset, (getMeasuredWidth() - getPaddingBottom()) + outerOffset);
    }

    public void setDownloadSpeed(long speed) {
        this.downloadSpeed = speed;
        // The maximum only grows until reset, so later, slower speeds give a shorter sweep.
        if (speed > this.maxDownloadSpeed) {
            this.maxDownloadSpeed = speed;
        }
        int oldSweepAngle = getSweepAngle();
        // The share of the full range grows with every update until it reaches 100%.
        float percent = Math.min(100.0f, 30.0f + (this.tickCount * 7.0f));
        // Sweep = speed × 220 × share / max, in float math. Example: the first call after reset at
        // 500 sets max 500 and share 30%, giving 66. A second call at 250 gives 250·220·0.37/500 ≈
        // 40.7, so 40. A zero speed before any positive one gives 0/0 = NaN, which the int cast
        // turns into 0.
        this.sweepAngle = (int) ((this.downloadSpeed * 220 * (percent / 100.0f)) / this.maxDownloadSpeed);
        this.tickCount++;
        int newSweepAngle = getSweepAngle();
        // While an earlier animation runs, the new angle is only stored, with no new animator and
        // no redraw.
        if (this.canAnimate) {
            // ObjectAnimator finds setSweepAngle by reflection from the property name
            // "sweepAngle", so that setter must keep its name and its int parameter.
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "sweepAngle", oldSweepAngle, newSweepAngle);
            animator.setDuration(500L).setInterpolator(new LinearInterpolator());
            animator.addListener(new DashboardAnimatorListener(this));
            animator.start();
        }
    }

    /**
     * Property setter for the animator: it ignores unchanged angles and angles outside 0..220,
     * then requests a redraw; postInvalidate may be called from any thread.
     */
    public void setSweepAngle(int angle) {
        if (this.sweepAngle == angle || angle < 0 || angle > 220) {
            return;
        }
        this.sweepAngle = angle;
        postInvalidate();
    }
}
