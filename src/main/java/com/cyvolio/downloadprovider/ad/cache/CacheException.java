package com.cyvolio.downloadprovider.ad.cache;

/**
 * A cache loader could not start a request (no slot, no network ...).
 */
public class CacheException extends Exception {
    public final int errorCode;

    public CacheException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
