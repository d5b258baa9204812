package com.zenriro.common.register;

/** Error texts of the review (captcha) flow. */
public final class XLRegErrorCode {
    public static final int REVIEW_CANCELED = -1;
    public static final int REVIEW_FAILED = 30000;
    public static final int REVIEW_CLOSED = 30001;

    private XLRegErrorCode() {
    }

    public static String getErrorDesc(int code) {
        switch (code) {
            case 0:
                return "验证成功";
            case REVIEW_CANCELED:
                return "验证已取消";
            case REVIEW_CLOSED:
                return "验证窗口已关闭";
            case REVIEW_FAILED:
                return "验证失败";
            default:
                return "验证失败(" + code + ")";
        }
    }
}
