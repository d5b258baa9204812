package com.cyvolio.vip.speed.auth;

/**
 * The speed-up service a token is asked for; the value is the service id the servers use
 * (1 vip, 2 trial, 3 team, 4 free speed for non-members, 5 token-level speed control).
 */
public enum AuthVerifyType {
    vip_speed(1, "会员加速"), trail_speed(2, "试用加速"), team_speed(3, "组队加速"), no_vip_speed(4, "免费加速"),
    token_level_control_speed(5, "控速加速");

    private final int value;
    private final String description;

    AuthVerifyType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /** The service's name as logs and reports show it. */
    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }

    public static AuthVerifyType fromValue(int value) {
        for (AuthVerifyType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
