package com.cyvolio.downloadprovider.contentpublish;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * Why a publish step failed: a code (the HTTP status for network errors, else a step code) and a
 * message.
 */
public final class PreviewInfo {
    public final int code;
    public final String message;

    private PreviewInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static PreviewInfo create(int code, String message) {
        return new PreviewInfo(code, message);
    }

    /**
     * A response with a status keeps that status; a request that never got one is code -1.
     */
    public static PreviewInfo fromVolleyError(VolleyError error) {
        if (error == null) {
            return new PreviewInfo(-1, "unknown error");
        }
        NetworkResponse response = error.networkResponse;
        int code = response != null ? response.statusCode : -1;
        String message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        return new PreviewInfo(code, message);
    }

    @Override
    public String toString() {
        return "PreviewInfo{code=" + code + ", message='" + message + "'}";
    }
}
