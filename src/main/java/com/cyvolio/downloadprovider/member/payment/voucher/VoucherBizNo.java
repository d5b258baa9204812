package com.cyvolio.downloadprovider.member.payment.voucher;

/**
 * The pay businesses vouchers are issued for; the value is the "paybiz" the voucher server knows.
 */
public enum VoucherBizNo {
    SUPER_VIP("vip5"),
    PLATINUM_VIP("vip3"),
    KUAINIAO("kn"),
    ACCEL_VOUCHER("slcash");

    private final String value;

    VoucherBizNo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The business of a pay-page tab key ("vip5", "vip3", ...) or of a VIP type; null if none. */
    public static VoucherBizNo getVoucherBizNo(String key) {
        for (VoucherBizNo b : values()) {
            if (b.value.equals(key) || b.name().equals(key)) {
                return b;
            }
        }
        if ("5".equals(key)) {
            return SUPER_VIP;
        }
        if ("3".equals(key)) {
            return PLATINUM_VIP;
        }
        if ("204".equals(key)) {
            return KUAINIAO;
        }
        return null;
    }
}
