/*
 * Ties the home app bar's collapse offset to the choiceness tab's pull-to-refresh. On each offset
 * change it finds the tab tagged "choiceness" through the fragment's tab manager and enables
 * refresh only at offset zero.
 */
package com.cyvolio.downloadprovider.homepage;

import android.support.design.widget.AppBarLayout;

import com.cyvolio.downloadprovider.homepage.choiceness.ui.HomeChoicenessFragment;

/**
 * 首页精选页，偏移距离变化监听
 */
final class ChoicenessOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final HomeFragment fragment;

    ChoicenessOffsetListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // indexOfTag returns -1 when the tab list is empty or has no such tag, and in that case
        // nothing is changed.
        int index = this.fragment.tabManager.indexOfTag("choiceness");
        if (index >= 0) {
            HomeChoicenessFragment choicenessFragment = (HomeChoicenessFragment) this.fragment.getTabFragment(index);
            boolean enabled = i == 0;
            // 仅在头部完全展开时允许下拉刷新
            if (choicenessFragment.pullToRefreshView != null) {
                choicenessFragment.pullToRefreshView.setPullRefreshEnabled(enabled);
            }
        }
    }
}
