package com.cyvolio.common.accelerator.user;

/** The user of a KuaiNiao (broadband speed-up) request. */
public class KNUserInfo extends UserInfo {
    public KNUserInfo(String userId, String sessionId, boolean isVip, KNUserMemberType memberType) {
        super(userId, sessionId, isVip, memberType);
    }
}
