package com.cyvolio.downloadprovider.member.payment.external;

import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Order types and the price and name texts of the pay pages.
 */
public final class PayUtil {
    private PayUtil() {
    }

    public enum OrderType {
        OPEN,
        UPGRADE,
        RENEW;

        /** The order type code of the pay SDK: 1 open, 2 upgrade, 3 renew. */
        public int toXLSdkOrderType() {
            return ordinal() + 1;
        }
    }

    /** A price in yuan with at most two decimals ("30", "29.9", "0.97"). */
    public static String formatPrice(float price) {
        return new DecimalFormat("0.##").format(price);
    }

    public static String formatOriginalPrice(float price) {
        return formatPrice(price);
    }

    public static String formatAmount(float amount) {
        return formatPrice(amount);
    }

    /** Short form used by the voucher items. */
    public static String b(float amount) {
        return formatPrice(amount);
    }

    public static String getVipName(int vipType) {
        switch (vipType) {
            case PaymentChecker.VIP_TYPE_SUPER:
                return "超级会员";
            case PaymentChecker.VIP_TYPE_PLATINUM:
                return "白金会员";
            case PaymentChecker.VIP_TYPE_KUAINIAO:
                return "快鸟会员";
            default:
                return "会员";
        }
    }

    public static String getRenewVipName(int vipType) {
        return getVipName(vipType);
    }

    public static String getRenewPriceText(int vipType) {
        return getVipName(vipType);
    }

    public static String getUpgradeTitle(OrderType orderType, int vipType) {
        return (orderType == OrderType.UPGRADE ? "升级" : "开通") + getVipName(vipType);
    }

    /**
     * Days left until the expiry date ("yyyy-MM-dd" or "yyyyMMdd"), the expiry day counted; 0 when
     * expired or unknown.
     */
    public static long getRemainDays(String expireDate) {
        if (expireDate == null || expireDate.isEmpty()) {
            return 0;
        }
        String pattern = expireDate.indexOf('-') > 0 ? "yyyy-MM-dd" : "yyyyMMdd";
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(expireDate);
            long ms = date.getTime() + 24L * 3600 * 1000 - System.currentTimeMillis();
            return ms <= 0 ? 0 : (ms + 24L * 3600 * 1000 - 1) / (24L * 3600 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
