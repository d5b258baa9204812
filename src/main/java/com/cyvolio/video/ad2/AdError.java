package com.cyvolio.video.ad2;

/**
 * Why an ad request gave no ad: a code (5004 = no fill), a message and the network asked.
 */
public class AdError {
    public static final int CODE_NO_AD = 5004;

    private final int code;
    private final String message;
    private final String adInfo;

    public AdError(int code, String message, String adInfo) {
        this.code = code;
        this.message = message;
        this.adInfo = adInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The ad network that answered. */
    public String getAdInfo() {
        return adInfo;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", adInfo=" + adInfo + '}';
    }
}
