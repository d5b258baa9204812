package com.cyvolio.common.commonview.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The design TabLayout with the app's indicator: a drawable (setIndicatorDrawable) drawn under the selected tab
 * and slid to a newly selected one, and tabs of one fixed width (setTabWidth).
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private static final int ANIM_MS = 250;

    private final IndicatorCallback indicator = new IndicatorCallback();
    private Drawable indicatorDrawable;
    private int tabWidth;

    /** Where the indicator is drawn, and which tab it belongs to once the slide ends. */
    final class IndicatorCallback {
        int selectedPosition;
        float selectionOffset;
        int left = -1;
        int right = -1;

        void setIndicatorPosition(int left, int right) {
            this.left = left;
            this.right = right;
            TabLayout.this.invalidate();
        }
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                animateIndicatorTo(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** Replaces the design indicator by this drawable. */
    public void setIndicatorDrawable(Drawable drawable) {
        this.indicatorDrawable = drawable;
        setSelectedTabIndicatorHeight(0);
        invalidate();
    }

    /** Gives every tab this width in pixels (0: the default widths). */
    public void setTabWidth(int width) {
        this.tabWidth = width;
        View strip = getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            if (lp != null && width > 0) {
                lp.width = width;
                tab.setLayoutParams(lp);
                tab.setMinimumWidth(width);
            }
        }
        requestLayout();
    }

    private View tabView(int position) {
        View strip = getChildAt(0);
        return strip instanceof ViewGroup ? ((ViewGroup) strip).getChildAt(position) : null;
    }

    void animateIndicatorTo(int position) {
        View target = tabView(position);
        if (target == null) {
            return;
        }
        if (indicator.left < 0 || target.getWidth() == 0) {
            indicator.selectedPosition = position;
            indicator.setIndicatorPosition(target.getLeft(), target.getRight());
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(ANIM_MS);
        anim.addUpdateListener(new IndicatorAnimatorListener(indicator, indicator.left, target.getLeft(), indicator.right,
                target.getRight()));
        anim.addListener(new IndicatorResetListener(indicator, position));
        anim.start();
        int scrollTarget = target.getLeft() - (getWidth() - target.getWidth()) / 2;
        ValueAnimator scroll = ValueAnimator.ofInt(getScrollX(), Math.max(0, scrollTarget));
        scroll.setDuration(ANIM_MS);
        scroll.addUpdateListener(new ScrollAnimatorListener(this));
        scroll.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View target = tabView(getSelectedTabPosition());
        if (target != null && indicator.left < 0) {
            indicator.selectedPosition = getSelectedTabPosition();
            indicator.left = target.getLeft();
            indicator.right = target.getRight();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (indicatorDrawable == null || indicator.left < 0 || indicator.right <= indicator.left) {
            return;
        }
        int h = indicatorDrawable.getIntrinsicHeight() > 0 ? indicatorDrawable.getIntrinsicHeight()
                : (int) (3 * getResources().getDisplayMetrics().density);
        int w = indicatorDrawable.getIntrinsicWidth();
        int left = indicator.left;
        int right = indicator.right;
        if (w > 0 && w < right - left) {
            int center = (left + right) / 2;
            left = center - w / 2;
            right = left + w;
        }
        indicatorDrawable.setBounds(left, getHeight() - h, right, getHeight());
        indicatorDrawable.draw(canvas);
    }
}
