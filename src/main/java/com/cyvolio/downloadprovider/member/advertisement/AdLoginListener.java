/*
 * Login listener registered by AdManager. When the first flag is true it refetches ad configs and
 * refreshes AdManager's cached VIP flag and level, which AdVipListener later compares against.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.vip.VipInfoManager;

final class AdLoginListener implements BooleanResultListener {
    final AdManager owner;

    AdLoginListener(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onResult(boolean z, int i, boolean z2) {
        if (z) {
            // The fetch is asynchronous, so the VIP snapshot below is taken before the new configs
            // arrive.
            this.owner.loadConfigs();
            AdManager adManager = this.owner;
            VipInfoManager.InstanceHolder.getInstance();
            adManager.isVip = PaymentChecker.isVip();
            this.owner.vipLevel = VipInfoManager.InstanceHolder.getInstance().getVipLevel();
        }
    }
}
