/*
 * Drives the tabbed meal pager: a tab strip bound to a ViewPager whose pages are BasePayFragment
 * instances. Page changes reach selectTab through PayTabPageChangeListener, which maps the tab
 * position to a meal index via positionMap, updates the tab highlight, tells mealTabListener, and
 * makes the visible fragment re-send its selected meal. The controller's selectedMealIndex is what
 * PaymentMealCallback checks to ignore selections from pages that are not showing.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.frame.view.CustomViewPager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.ui.BasePayActivity;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public final class PayMealTabController {
    CustomViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    /**
     * Tab position to meal index; selectTab reads it with -1 as the value for an unmapped
     * position.
     */
    SparseIntArray positionMap;
    /**
     * Meal index of the current tab, -1 until the first selectTab with a mapped position.
     */
    int selectedMealIndex;
    PayFragmentPagerAdapter pagerAdapter;
    PayMealTabListener mealTabListener;
    PayMealVoucherCallback callback;
    /**
     * The tab view currently marked selected, kept so it can be unselected when another tab takes
     * over.
     */
    private View selectedTabView;
    BasePayActivity activity;
    private View containerView;

    static final class PayFragmentPagerAdapter extends FragmentPagerAdapter {
        List<BasePayFragment> fragments;
        FragmentManager fragmentManager;

        private PayFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Initial capacity of two pages; the list grows if more fragments are added.
            this.fragments = new ArrayList<>(2);
            this.fragmentManager = fragmentManager;
        }

        final void addFragment(BasePayFragment fragment) {
            // Null fragments are skipped, so positions count only the fragments actually added.
            if (fragment != null) {
                this.fragments.add(fragment);
            }
        }

        public final BasePayFragment getFragment(int i) {
            // Out-of-range or negative positions return null instead of throwing.
            return (this.fragments.isEmpty() || i < 0 || i >= this.fragments.size()) ? null : (BasePayFragment) this.fragments.get(i);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final Fragment getItem(int i) {
            return getFragment(i);
        }

        // POSITION_NONE, so pages are rebuilt whenever the data set changes
        @Override
        public final int getItemPosition(@NonNull Object obj) {
            return -2;
        }
    }

    public interface PayMealTabListener {
        void onTabChanged(int i);
    }

    public PayMealTabController(BasePayActivity basePayActivity, View view, PayMealVoucherCallback payMealVoucherCallback) {
        this.selectedMealIndex = -1;
        this.positionMap = new SparseIntArray();
        this.activity = basePayActivity;
        this.containerView = view;
        this.callback = payMealVoucherCallback;
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pay_sliding_tab);
        this.tabStrip.setCurrentMode(PagerSlidingTabStrip.Mode.SLOID_TABS);
        this.tabStrip.setIndicator(this.activity.getResources().getDrawable(R.drawable.pay_tab_indicator));
        this.tabStrip.setIndicatorWidth(DensityUtil.dp2px(16.0f));
        this.tabStrip.setIndicatorHeight(DensityUtil.dp2px(6.0f));
        // Page selection, from swipes or tab taps, is routed into selectTab.
        this.tabStrip.setOnPageChangeListener(new PayTabPageChangeListener(this));
        this.pagerAdapter = new PayFragmentPagerAdapter(this.activity.getSupportFragmentManager());
        this.viewPager = (CustomViewPager) view.findViewById(R.id.pay_meal_view_pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The strip is bound after the pager has its adapter so it can build one tab per page.
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setVisibility(8);
        // Both the strip and the pager start hidden (8 = GONE).
        this.viewPager.setVisibility(8);
    }

    final void selectTab(int i) {
        int i2 = this.positionMap.get(i, -1);
        // Unmapped positions and re-selecting the meal index already shown are ignored, so
        // listeners fire once per real change.
        if (i2 != -1 && this.selectedMealIndex != i2) {
            // Stored before any listener runs, because PaymentMealCallback only accepts selections
            // whose index equals this value.
            this.selectedMealIndex = i2;
            View childAt = this.tabStrip.getTabAt(i);
            if (childAt != null) {
                childAt.setSelected(true);
                if (this.selectedTabView != null) {
                    this.selectedTabView.setSelected(false);
                }
                this.selectedTabView = childAt;
            }
            if (this.mealTabListener != null) {
                this.mealTabListener.onTabChanged(i2);
            }
            BasePayFragment fragment = this.pagerAdapter.getFragment(i);
            // The visible fragment re-sends its currently selected meal so the activity's prices
            // follow the new tab, but only if the fragment's meal index matches the mapped one.
            if (fragment.mealIndex == i2) {
                fragment.onMealSelected(fragment.mealIndex, fragment.mealAdapter.getSelectedMeal());
            }
        }
    }
}
