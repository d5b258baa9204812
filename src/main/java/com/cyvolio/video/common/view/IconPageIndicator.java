package com.cyvolio.video.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.video.common.util.ViewUtil;

/**
 * Row of page icons under a pager; the selected icon is drawn wide (20dp) and the others narrow
 * (4dp), and a page change animates the widths.
 */
public class IconPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    final LinearLayout iconsLayout;
    int selectedIndex;
    int previousIndex;
    private ViewPager viewPager;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        iconsLayout = new LinearLayout(context);
        iconsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(iconsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        iconsLayout.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int iconRes = adapter instanceof IconPagerAdapter ? ((IconPagerAdapter) adapter).getIconRes() : 0;
        int height = ViewUtil.dpToPx(getContext(), 4.0F);
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            if (iconRes != 0) {
                icon.setBackgroundResource(iconRes);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.dpToPx(getContext(), 4.0F), height);
            params.leftMargin = ViewUtil.dpToPx(getContext(), 2.0F);
            params.rightMargin = params.leftMargin;
            iconsLayout.addView(icon, params);
        }
        selectedIndex = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        previousIndex = selectedIndex;
        setCurrentItem(selectedIndex, false);
    }

    private void setCurrentItem(int item, boolean animate) {
        previousIndex = selectedIndex;
        selectedIndex = item;
        int count = iconsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            iconsLayout.getChildAt(i).setSelected(i == item);
        }
        if (animate && previousIndex != selectedIndex) {
            ValueAnimator animator = ValueAnimator.ofInt(0, 20);
            animator.setDuration(200);
            animator.addUpdateListener(new IndicatorUpdateListener(this));
            animator.start();
        } else if (item < count) {
            for (int i = 0; i < count; i++) {
                android.view.ViewGroup.LayoutParams params = iconsLayout.getChildAt(i).getLayoutParams();
                params.width = ViewUtil.dpToPx(getContext(), i == item ? 20.0F : 4.0F);
                iconsLayout.getChildAt(i).setLayoutParams(params);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
