package com.alibaba.sdk.android.feedback.util;

/**
 * Errors the feedback page reports, with their codes.
 */
public enum ErrorCode {
    NETWORK_ERROR(1, "网络连接失败"),
    SERVER_ERROR(2, "服务暂不可用"),
    PARAMS_ERROR(3, "参数错误"),
    UNKNOWN_ERROR(-1, "未知错误");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static ErrorCode getErrorCode(int code) {
        for (ErrorCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN_ERROR;
    }
}
