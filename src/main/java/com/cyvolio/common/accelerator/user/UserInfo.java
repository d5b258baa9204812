package com.cyvolio.common.accelerator.user;

/** The user an accelerator request is made for. */
public class UserInfo {
    public String userId = "";
    public String sessionId = "";
    public boolean isVip;
    public KNUserMemberType memberType = KNUserMemberType.NONE;

    public UserInfo() {
    }

    public UserInfo(String userId, String sessionId, boolean isVip, KNUserMemberType memberType) {
        this.userId = userId == null ? "" : userId;
        this.sessionId = sessionId == null ? "" : sessionId;
        this.isVip = isVip;
        this.memberType = memberType == null ? KNUserMemberType.NONE : memberType;
    }
}
