package com.zenriro.common.new_ptl.member;

/** The account SDK's error codes and their texts. */
public final class XLErrorCode {
    public static final int SUCCESS = 0;
    public static final int ACCOUNT_INVALID = 2;
    public static final int PASSWORD_ERROR = 3;
    public static final int VERIFY_CODE_ERROR = 10;
    public static final int NEED_REVIEW = 1007;
    public static final int REVIEW_FAILED = 30000;
    public static final int NETWORK_ERROR = 16781313;
    public static final int PARSE_ERROR = 16781314;
    public static final int PACK_ERROR = 16781315;
    public static final int TIMEOUT = 16781316;
    public static final int UNKNOWN_ERROR = 16781161;

    private XLErrorCode() {
    }

    public static String getErrorDesc(int code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case ACCOUNT_INVALID:
                return "帐号不存在";
            case PASSWORD_ERROR:
                return "密码错误";
            case VERIFY_CODE_ERROR:
                return "验证码错误";
            case NEED_REVIEW:
                return "需要验证";
            case REVIEW_FAILED:
                return "验证失败";
            case NETWORK_ERROR:
                return "网络异常，请稍后重试";
            case TIMEOUT:
                return "网络超时，请稍后重试";
            case PARSE_ERROR:
                return "服务器返回数据异常";
            case PACK_ERROR:
                return "请求参数错误";
            default:
                return "未知错误(" + code + ")";
        }
    }
}
