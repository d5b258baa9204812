package com.cyvolio.downloadprovider.member.payment.network;

import org.json.JSONObject;

/**
 * The answer of a JSON request: its data object, or an error code and message. Implementers handle
 * errors in onError or in onFailure (at least one of them); callers call either, and each reaches
 * the one written.
 */
public interface JsonResponseListener {
    void onSuccess(JSONObject json);

    default void onError(int code, String message) {
        onFailure(code, message);
    }

    default void onFailure(int code, String message) {
        onError(code, message);
    }
}
