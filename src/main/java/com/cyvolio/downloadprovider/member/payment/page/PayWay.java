/*
 * Pay ways with the codes used in server JSON. getPayWay matches a code case-insensitively and
 * returns UNKNOWN, never null, when nothing matches, including for null input.
 */
package com.cyvolio.downloadprovider.member.payment.page;

/**
 * 支付方式
 *
 */
public enum PayWay {
    WECHAT("WX"),  // 微信
    ALIPAY("ZFB"),  // 支付宝

    CMB("ZSYH"),  // 招行
    HW("HW"),

    UNKNOWN("UNKNOWN");

    String value;

    PayWay(String v) {
        this.value = v;
    }

    public static PayWay getPayWay(String value) {
        PayWay[] values = PayWay.values();
        for (PayWay item : values) {
            if (item.getValue().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public final String getValue() {
        return value;
    }
}
