/*
 * A top tab item that shows selection by scaling its title and a small circle image.
 * playEnterAnimation and playExitAnimation run two ObjectAnimators forward or in reverse over 200
 * ms. onScrollProgress sets the same scales directly from a pager scroll fraction, using the same
 * interpolators and evaluators, so both paths give matching sizes. The title scales from 0.58 to 1
 * and the circle from 0 to 1, and the circle starts later on both paths. Pivots set in onMeasure
 * make the title grow from its bottom centre and the circle from its bottom-left corner.
 */
package com.cyvolio.downloadprovider.frame;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

public class TopTabView extends ConstraintLayout implements TabStripHelper.TabAnimationListener {
    private TextView titleView;
    private ImageView circleView;

    private ObjectAnimator titleAnimator;
    private FloatEvaluator titleEvaluator;
    private Interpolator titleInterpolator;

    private ObjectAnimator circleAnimator;
    private FloatEvaluator circleEvaluator;
    private Interpolator circleInterpolator;

    public TopTabView(Context context) {
        super(context);
        initViews();
    }

    public TopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Maps progress linearly from [min, max] to [0, 1], clamped at both ends.
     */
    private static float progressInRange(float progress, float min, float max) {
        // Example: progress 0.5 in [0.25, 1] gives 1 / 0.75 × 0.25 ≈ 0.333; progress below 0.25
        // gives 0 and above 1 gives 1.
        float output = 0;
        if (progress < min) {
            output = 0.0f;
        } else if (progress > max) {
            output = 1.0f;
        } else {
            output = 1 / (max - min) * (progress - min);
        }
        return output;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_tab_view, this, true);
        titleView = findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
        circleView = findViewById(R.id.iv_circle);

        Typeface typeface = TypefaceUtil.getTypeface(getContext());
        titleView.setTypeface(typeface);

        // Starts in the unselected state, with the title at 0.58 and the circle at 0 (invisible).
        resetScales();

        initTitleAnimator();
        initCircleAnimator();
    }

    private void initTitleAnimator() {
        titleEvaluator = new FloatEvaluator();
        // Cubic Bézier with control points (0, 0) and (0.58, 1), the standard ease-out curve; the
        // circle uses the same curve.
        titleInterpolator = PathInterpolatorCompat.create(0, 0, 0.58f, 1);
        // ObjectAnimator finds setTitleScale by reflection from the name "titleScale"; @Keep on
        // the setter stops code shrinking from removing or renaming it.
        titleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofObject("titleScale", titleEvaluator, 0.58f, 1f));
        titleAnimator.setInterpolator(titleInterpolator);
        titleAnimator.setRepeatCount(0);
    }

    private void initCircleAnimator() {
        circleEvaluator = new FloatEvaluator();
        circleInterpolator = PathInterpolatorCompat.create(0, 0, 0.58f, 1);
        circleAnimator = ObjectAnimator.ofObject(this, "circleScale", circleEvaluator, 0f, 1f);
        circleAnimator.setInterpolator(circleInterpolator);
        circleAnimator.setRepeatCount(0);
        // The 80 ms delay makes the circle start growing after the title has begun.
        circleAnimator.setStartDelay(80);
    }
    private void resetScales() {
        setTitleScale(0.58f);
        setCircleScale(0.0f);
    }


    @Override
    public final void playEnterAnimation() {
        titleAnimator.setDuration(200);
        circleAnimator.setDuration(200);

        titleAnimator.start();
        circleAnimator.start();
    }

    @Override
    public final void playExitAnimation() {
        titleAnimator.setDuration(200);
        circleAnimator.setDuration(200);

        // reverse() runs from the end values back to the start, shrinking the title to 0.58 and
        // the circle to 0.
        titleAnimator.reverse();
        circleAnimator.reverse();
    }

    @Override
    public final void onScrollProgress(float progress) {
        // The title uses the first 75% of the scroll and the circle the last 75%. Example:
        // progress 0.5 gives title input ≈ 0.667 and circle input ≈ 0.333; at progress 0.25 the
        // title is a third of the way and the circle is still 0.
        final float titleProgressInput = progressInRange(progress, 0.0f, 0.75f);
        final float titleProgressOutput = titleInterpolator.getInterpolation(titleProgressInput);
        final float titleScale = titleEvaluator.evaluate(titleProgressOutput, 0.58f, 1f);
        setTitleScale(titleScale);

        final float circleProgressInput = progressInRange(progress, 0.25f, 1f);
        final float circleProgressOutput = circleInterpolator.getInterpolation(circleProgressInput);
        final float circleScale = circleEvaluator.evaluate(circleProgressOutput, 0f, 1f);
        setCircleScale(circleScale);

        new StringBuilder("onScrollByPageScroll-title=").append((Object) titleView.getText()).append("|tabShowingPercent=")
                .append(progress).append("|titleTextInput=").append(titleProgressInput).append("|circleInput=").append(circleProgressInput);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int titleTVMeasuredWidth = titleView.getMeasuredWidth();
        int titleTVMeasuredHeight = titleView.getMeasuredHeight();

        // Pivots are set again on every measure because the size changes with the text; the
        // bottom-centre pivot keeps the title's base in place as it grows.
        titleView.setPivotX(titleTVMeasuredWidth * 0.5f);
        titleView.setPivotY(titleTVMeasuredHeight);

        new StringBuilder("mTitleTV--pivotX=").append(titleView.getPivotX()).append("|pivotY=").append(titleView.getPivotY());

        int circleIVMeasuredHeight = circleView.getMeasuredHeight();

        // Bottom-left pivot makes the circle grow up and to the right from that corner.
        circleView.setPivotX(0);
        circleView.setPivotY(circleIVMeasuredHeight);

        new StringBuilder("mCircleIV--pivotX=").append(circleView.getPivotX()).append("|pivotY=").append(circleView.getPivotY());
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setCircleImageResource(@DrawableRes int resId) {
        circleView.setImageResource(resId);
    }

    @Keep
    public void setTitleScale(float s) {
        titleView.setScaleX(s);
        titleView.setScaleY(s);
    }

    @Keep
    public void setCircleScale(float s) {
        circleView.setScaleX(s);
        circleView.setScaleY(s);
    }
}
