/*
 * Connects a ViewPager to one BaseHomeFragment. The scroll state and pixel offset go to the
 * fragment's abstract hooks. A page selection updates selectedPosition and the visible flag.
 */
package com.cyvolio.video.home.fragment;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BaseHomeFragment fragment;

    PageChangeListener(BaseHomeFragment baseHomeFragment) {
        fragment = baseHomeFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        fragment.onPageStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
        // Only the pixel offset is passed on; the fractional positionOffset is dropped.
        fragment.onPageScrolled(position, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.selectedPosition = position;
        // Selecting this page calls onVisible. Selecting any other page calls onInvisible, even if
        // this page was already hidden.
        if (fragment.position == fragment.selectedPosition) {
            fragment.visible = true;
            fragment.onVisible();
        } else {
            fragment.visible = false;
            fragment.onInvisible();
        }
    }
}
