package com.zenriro.common.new_ptl.member;

/**
 * Told of the results of the account SDK's tasks (on the main thread). Each method answers whether it handled
 * the result; those it does not override are not handled.
 */
public abstract class XLOnUserListener {
    public boolean onUserMailSendVerifyCode(int errorCode, String errorDesc, String errorDescUrl, String token,
                                            Object userData, int taskId) {
        return false;
    }

    public boolean onUserMailRegister(int errorCode, String errorDesc, String errorDescUrl, boolean noLogin,
                                      XLUserInfo user, Object userData, int taskId) {
        return false;
    }

    public boolean onUserLogin(int errorCode, String errorDesc, String errorDescUrl, XLUserInfo user, Object userData,
                               int taskId) {
        return false;
    }

    public boolean onUserThirdLogin(int errorCode, String errorDesc, String errorDescUrl, XLUserInfo user, int thirdType,
                                    boolean firstLogin, Object userData, int taskId) {
        return false;
    }

    /** A real-name certification ended: errorCode 0 on success, 20004 when the user left it. */
    public boolean onUserRealNameCertificated(int errorCode, String errorDesc, String errorDescUrl, Object userData,
                                              int taskId) {
        return false;
    }

    public boolean onUserBindOtherAccount(int errorCode, String errorDesc, int thirdType, Object userData, int taskId) {
        return false;
    }

    public boolean onUserUnBindOtherAccount(int errorCode, String errorDesc, int thirdType, Object userData, int taskId) {
        return false;
    }
}
