/*
 * Forwards each tab change from the XLTabLayout to MainTabActivity.switchTab, passing the new
 * tab's tag and null as the second argument.
 */
package com.cyvolio.downloadprovider.frame;

import com.cyvolio.downloadprovider.frame.view.XLTabLayout;
import com.cyvolio.downloadprovider.frame.view.XLTabView;

/**
 * tab切换监听器 回调
 */
final class TabChangeListener implements XLTabLayout.OnTabChangeListener {
    final MainTabActivity activity;

    TabChangeListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public final void onTabChanged(XLTabView xlTabView) {
        String str = MainTabActivity.TAG;
        new StringBuilder("---------------------------OnTabChangeListener---------------------------").append(xlTabView.getTabTag());
        activity.switchTab(xlTabView.getTabTag(), null);
    }
}
