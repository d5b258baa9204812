/*
 * Passes a trial-status reply from the network layer to onTryResult on the manager's callback,
 * with its error code and raw JSON, checking neither.
 */
package com.cyvolio.common.accelerator.service;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.TryResult;
import com.cyvolio.common.accelerator.network.ResponseCallback;

public final class NodeCallback implements ResponseCallback {

    final KeepAliveManager manager;

    public NodeCallback(KeepAliveManager keepAliceHandler) {
        manager = keepAliceHandler;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {

        // A null result is passed on as null.
        TryResult tryResult = (TryResult) result;

        ((AcceleratorCallback) manager.callback).onTryResult(error, json, tryResult);
    }
}
