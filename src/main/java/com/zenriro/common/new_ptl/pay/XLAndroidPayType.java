package com.zenriro.common.new_ptl.pay;

/** The phone-maker pay channels UnionPay can run through, by the value the pay intent carries. */
public enum XLAndroidPayType {
    UnionPay("00"),
    HuaweiPay("04"),
    SamsungPay("02"),
    MiPay("25");

    private final String value;

    XLAndroidPayType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type of a value; UnionPay for an unknown one. */
    public static XLAndroidPayType getAndroidPayType(String value) {
        for (XLAndroidPayType t : values()) {
            if (t.value.equals(value)) {
                return t;
            }
        }
        return UnionPay;
    }
}
