package com.cyvolio.common.accelerator.service;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.ServerInfo;
import com.cyvolio.common.accelerator.network.ResponseCallback;

/**
 * Reports keep-alive outcomes; timer-driven requests pass false.
 */
final class KeepAliveCallback implements ResponseCallback {
    final boolean notifyUser;
    final KeepAliveManager manager;

    KeepAliveCallback(KeepAliveManager keepAliceHandler, boolean _notifyUser) {
        manager = keepAliceHandler;
        notifyUser = _notifyUser;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {

        ServerInfo accelerateInfo = (ServerInfo) result;

        // With notifyUser false even a good reply goes to onKeepAliveError, so only requests sent
        // with true reach onKeepAlive.
        if (accelerateInfo == null || !notifyUser) {
            ((AcceleratorCallback) manager.callback).onKeepAliveError(error, json);
        } else {
            ((AcceleratorCallback) manager.callback).onKeepAlive(accelerateInfo.userId);
        }
    }
}
