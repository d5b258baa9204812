/*
 * User-info listener that refetches ad configs when the VIP flag or level differs from AdManager's
 * snapshot, then stores the current values as the new snapshot.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.vip.VipInfoManager;

final class AdVipListener implements BoolIntListener {
    final AdManager owner;

    AdVipListener(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onResult(boolean z, int i) {
        // Nothing happens when the first flag is false.
        if (z) {
            VipInfoManager.InstanceHolder.getInstance();
            // Reload configs only when the VIP state or level has changed
            if (PaymentChecker.isVip() != this.owner.isVip || VipInfoManager.InstanceHolder.getInstance().getVipLevel() != this.owner.vipLevel) {
                this.owner.loadConfigs();
            }
            // The update must come after the comparison; for example, a snapshot of false/0 with
            // the user now VIP at level 3 triggers one reload and stores true/3, so a later
            // callback with the same values does not reload.
            AdManager adManager = this.owner;
            VipInfoManager.InstanceHolder.getInstance();
            adManager.isVip = PaymentChecker.isVip();
            this.owner.vipLevel = VipInfoManager.InstanceHolder.getInstance().getVipLevel();
        }
    }
}
