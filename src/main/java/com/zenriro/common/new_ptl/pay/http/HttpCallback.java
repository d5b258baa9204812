/*
 * Receives HTTP outcomes; both hooks are empty defaults, so subclasses override only the ones they
 * need.
 */
package com.zenriro.common.new_ptl.pay.http;

import java.util.Map;

public abstract class HttpCallback {

    public void onSuccess(int statusCode, Map<String, String> headers, String resString, byte[] resData) {
    }

    public void onFailure(Throwable error) {
    }
}
