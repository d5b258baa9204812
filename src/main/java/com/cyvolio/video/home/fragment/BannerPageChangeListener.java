/*
 * Watches the banner ViewPager and, once a page has settled, asks the fragment's presenter to
 * scroll the banner list to that page; the other two callbacks do nothing.
 */
package com.cyvolio.video.home.fragment;

import android.support.v4.view.ViewPager;

import com.cyvolio.video.home.R;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager is looked up only to confirm that it is present in the fragment's refresh view
        // before acting.
        ViewPager viewPager = (ViewPager)this.fragment.refreshView.findViewById(R.id.home_roundviewpager_item_operate);
        if(viewPager != null) {
            // A zero pixel offset means the pager rests exactly on position, so intermediate
            // scroll frames are ignored; the presenter is called only while the fragment is
            // visible.
            if(positionOffsetPixels == 0) {
                if(this.fragment.presenter != null) {
                    if(this.fragment.visible) {
                        this.fragment.presenter.scrollBannerTo(this.fragment.bannerList, position);
                    }
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
