package com.cyvolio.downloadprovider.member.payment.vip;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

/**
 * VIP details of the signed-in user beyond the yes/no checks of PaymentChecker.
 */
public final class VipInfoManager {

    public static final class InstanceHolder {
        private static final VipInfoManager INSTANCE = new VipInfoManager();

        public static VipInfoManager getInstance() {
            return INSTANCE;
        }
    }

    private VipInfoManager() {
    }

    /** The VIP level (growth level) of a valid VIP; 0 otherwise. */
    public int getVipLevel() {
        return PaymentChecker.isVip() ? LoginHelper.getInstance().userInfo.getVipLevel() : 0;
    }
}
