/*
 * Maps error codes to fixed user-facing Chinese messages.
 */
package com.cyvolio.downloadprovider.member.error;

public class ErrorMessages {
    public static String getErrorMessage(int errorCode) {
        // Four codes have their own message (-99999, -30000, -20000 and -10000), and any other
        // code gets the generic message.
        if (errorCode == -99999) {
            return "网络连接失败，请稍候重试！";
        }
        if (errorCode != -30000) {
            if (errorCode != -20000) {
                return errorCode != -10000 ? "出错啦，请稍候重试！" : "暂无数据";
            }
            return "数据解析异常";
        }
        return "其他错误";
    }
}
