/*
 * When the home tab tips are dismissed, this unregisters itself from HomeTabTipsManager and posts
 * 1007 again after 200 ms, so the guide retries once the tips are gone.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import com.cyvolio.downloadprovider.tips.HomeTabTipsManager;

final class ReshowAfterDismissListener implements HomeTabTipsManager.TipsCallback {
    final SearchFloatWindowManager outer;

    ReshowAfterDismissListener(SearchFloatWindowManager outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismissed() {
        HomeTabTipsManager.getInstance().callback = null;
        this.outer.handler.sendEmptyMessageDelayed(1007, 200);
    }
}
