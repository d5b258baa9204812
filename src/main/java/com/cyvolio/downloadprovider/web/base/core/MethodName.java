package com.cyvolio.downloadprovider.web.base.core;

/**
 * The calls a web page can make through the bridge; unknown names map to UNKNOWN.
 */
public enum MethodName {
    xlGetUserInfo,
    xlHttpRequest,
    xlShare,
    xlShowToast,
    xlCopyText,
    xlOpenBrowser,
    xlOpenLocalPage,
    xlFinishSelfActivity,
    xlHideLoading,
    xlChangeActionColor,
    xlGetAppInfo,
    xlLikeClick,
    xlDeleteClick,
    UNKNOWN;

    public static MethodName parse(String name) {
        if (name != null) {
            for (MethodName value : values()) {
                if (value.name().equals(name)) {
                    return value;
                }
            }
        }
        return UNKNOWN;
    }
}
