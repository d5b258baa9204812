/*
 * Logout listener that resets AdManager to non-VIP with level 0, drops all configs and fetches
 * configs again.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class AdLogoutListener implements FinishListener {
    final AdManager owner;

    AdLogoutListener(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onFinished() {
        AdManager adManager = this.owner;
        adManager.isVip = false;
        adManager.vipLevel = 0;
        // Because the map is cleared first, getters return null until the new fetch succeeds, and
        // they stay null if it fails.
        adManager.configs.clear();
        this.owner.loadConfigs();
    }
}
