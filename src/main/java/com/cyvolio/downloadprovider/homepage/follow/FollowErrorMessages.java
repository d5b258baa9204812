package com.cyvolio.downloadprovider.homepage.follow;

/**
 * The message shown for a failed follow, from the server's error code.
 */
public final class FollowErrorMessages {
    private FollowErrorMessages() {
    }

    public static String getMessage(String code) {
        if (code == null) {
            return "关注失败";
        }
        switch (code) {
            case "follow_self":
                return "不能关注自己";
            case "follow_limit":
                return "关注人数已达上限";
            case "not_login":
                return "请先登录";
            default:
                return "关注失败";
        }
    }
}
