/*
 * Forwards a bandwidth query reply to onBandwidthResult on the manager's callback, with its error
 * code and raw JSON; the result is cast to BandwidthResult and may be null.
 */
package com.cyvolio.common.accelerator.service;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.BandwidthResult;
import com.cyvolio.common.accelerator.network.ResponseCallback;

public final class StatusCallback implements ResponseCallback {

    final KeepAliveManager manager;

    public StatusCallback(KeepAliveManager keepAliceHandler) {
        manager = keepAliceHandler;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {

        BandwidthResult bandwidthResult = (BandwidthResult) result;

        ((AcceleratorCallback) manager.callback).onBandwidthResult(error, json, bandwidthResult);
    }
}
