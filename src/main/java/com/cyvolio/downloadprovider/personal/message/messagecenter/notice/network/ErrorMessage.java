/*
 * Maps result codes to user-facing messages, adding four notice-service codes on top of
 * ErrorMessages.getErrorMessage.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.member.error.ErrorMessages;

public final class ErrorMessage extends ErrorMessages {

    /**
     * Codes -999, -102, -101 and -100 get fixed text here; any other code, including the -20000
     * and -30000 used by the request listeners, is passed on to ErrorMessages.getErrorMessage.
     */
    public static String getErrorMessage3(int res) {
        String msg;
        switch (res) {
            case -999:
                msg = "系统错误";
                break;
            case -102:
                msg = "缺少参数msgid";
                break;
            case -101:
                msg = "用户参数错误";
                break;
            case -100:
                msg = "请求userid未为登录状态";
                break;
            default:
                msg = ErrorMessages.getErrorMessage(res);
                break;
        }
        return msg;
    }
}
