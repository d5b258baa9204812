package com.cyvolio.downloadprovider.member.payment.bean;

/**
 * The result of one payment: success or the error code and message, with the order it was for.
 */
public class PayResultBean {
    public final boolean success;
    public final int errorCode;
    public final String errorMsg;
    public String orderId = "";
    public int vipType;
    public int months;
    public String payFrom = "";

    public PayResultBean(boolean success, int errorCode, String errorMsg) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg == null ? "" : errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
