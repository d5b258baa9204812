package com.zenriro.common.new_ptl.member;

/** Third-party account types: their codes and the names the account server uses. */
public final class XLThirdTypeId {
    public static final int QQ = 1;
    public static final int WEIXIN = 21;
    public static final int SINA = 15;
    public static final int GOOGLE = 32;

    private XLThirdTypeId() {
    }

    public static String getXLThirdTypeName(int type) {
        switch (type) {
            case QQ:
                return "qq";
            case WEIXIN:
                return "weixin";
            case SINA:
                return "sina";
            case GOOGLE:
                return "google";
            default:
                return "unknown";
        }
    }
}
