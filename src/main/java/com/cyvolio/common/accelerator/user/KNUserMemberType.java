package com.cyvolio.common.accelerator.user;

/** The user's membership as the accelerator servers know it, from the app's VIP type code. */
public enum KNUserMemberType {
    NONE(0),
    NORMAL_VIP(2),
    SUPER_VIP(3),
    PLATINUM_VIP(5);

    public final int code;

    KNUserMemberType(int code) {
        this.code = code;
    }

    public static KNUserMemberType getKNUserMemberType(int vipType) {
        for (KNUserMemberType t : values()) {
            if (t.code == vipType) {
                return t;
            }
        }
        return NONE;
    }
}
