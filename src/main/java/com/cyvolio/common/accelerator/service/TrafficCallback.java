/*
 * Forwards a traffic reply to onTrafficResult on the manager's callback, with its error code and
 * raw JSON, casting the result to TrafficResult without checking the error.
 */
package com.cyvolio.common.accelerator.service;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.TrafficResult;
import com.cyvolio.common.accelerator.network.ResponseCallback;

public final class TrafficCallback implements ResponseCallback {

    final KeepAliveManager manager;

    public TrafficCallback(KeepAliveManager keepAliceHandler) {
        manager = keepAliceHandler;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {

        TrafficResult trafficResult = (TrafficResult) result;

        ((AcceleratorCallback) manager.callback).onTrafficResult(error, json, trafficResult);
    }
}
