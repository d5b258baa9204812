/*
 * Reports an accelerate reply to onAccelerateResult, then keeps the reply's url as the manager's
 * server token for later keep-alive URLs.
 */
package com.cyvolio.common.accelerator.service;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.AccelerateInfo;
import com.cyvolio.common.accelerator.network.ResponseCallback;

public final class ResultCallback implements ResponseCallback {

    final KeepAliveManager manager;

    public ResultCallback(KeepAliveManager keepAliceHandler) {
        manager = keepAliceHandler;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {

        AccelerateInfo accelerateInfo = (AccelerateInfo) result;

        ((AcceleratorCallback) manager.callback).onAccelerateResult(error, json, accelerateInfo);

        // A null reply leaves the previous token in place; the callback is told of the reply
        // before the token changes.
        if (accelerateInfo != null) {
            manager.serverToken = accelerateInfo.url;
        }
    }
}
