package com.cyvolio.downloadprovider.member.payment;

/**
 * Product ids of the pay server: one per VIP type and order kind (0 open, 1 upgrade, 2 renew),
 * matched against the products a voucher may be used for.
 */
public final class PayProductUtil {
    private PayProductUtil() {
    }

    public static String getProductId(int vipType, int orderKind) {
        return "vip" + vipType + "_" + orderKind;
    }
}
