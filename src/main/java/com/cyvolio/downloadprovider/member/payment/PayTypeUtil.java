package com.cyvolio.downloadprovider.member.payment;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

/**
 * Pay-way helpers of the pay pages: whether WeChat can pay on this device, and the pay mode an
 * order is reported with.
 */
public final class PayTypeUtil {
    /** Pay modes of the reports: a one-off order, a monthly renewal, a longer renewal, an upgrade, a renew. */
    public static final int MODE_ONCE = 0;
    public static final int MODE_RENEW_MONTHLY = 1;
    public static final int MODE_RENEW_PERIOD = 2;
    public static final int MODE_UPGRADE = 3;
    public static final int MODE_RENEW_ORDER = 4;

    private PayTypeUtil() {
    }

    public static boolean isWechatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The report mode of an order: upgrades and renewals by kind, an opening by its contract. */
    public static int getPayMode(PayUtil.OrderType orderType, ContractorType contractorType, int months) {
        if (orderType == PayUtil.OrderType.UPGRADE) {
            return MODE_UPGRADE;
        }
        if (orderType == PayUtil.OrderType.RENEW) {
            return MODE_RENEW_ORDER;
        }
        if (contractorType == null) {
            return MODE_ONCE;
        }
        return months == 1 ? MODE_RENEW_MONTHLY : MODE_RENEW_PERIOD;
    }
}
