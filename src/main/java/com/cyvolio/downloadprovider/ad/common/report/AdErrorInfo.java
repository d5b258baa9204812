package com.cyvolio.downloadprovider.ad.common.report;

/**
 * Why an ad was not loaded or shown: an error code and its message.
 */
public class AdErrorInfo {
    public final int errorCode;
    public final String errorMsg;
    /** The same message, under the names some callers read. */
    public final String errorMessage;
    public final String message;

    public AdErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg == null ? "" : errorMsg;
        this.errorMessage = this.errorMsg;
        this.message = this.errorMsg;
    }

    public static AdErrorInfo create(int errorCode, String errorMsg) {
        return new AdErrorInfo(errorCode, errorMsg);
    }

    public static AdErrorInfo of(int errorCode, String errorMsg) {
        return new AdErrorInfo(errorCode, errorMsg);
    }

    public static AdErrorInfo from(int errorCode, String errorMsg) {
        return new AdErrorInfo(errorCode, errorMsg);
    }

    @Override
    public String toString() {
        return errorCode + ":" + errorMsg;
    }
}
