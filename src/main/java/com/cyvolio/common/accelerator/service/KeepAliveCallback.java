/*
 * Turns a keep-alive reply into an event on the manager's callback: onKeepAliveError with the
 * error code and raw JSON when no ServerInfo came back, otherwise onKeepAlive with its user id.
 */
package com.cyvolio.common.accelerator.service;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.ServerInfo;
import com.cyvolio.common.accelerator.network.ResponseCallback;

final class KeepAliveCallback implements ResponseCallback {
    final boolean notifyUser;
    final KeepAliveManager manager;

    KeepAliveCallback(KeepAliveManager keepAliceHandler, boolean _notifyUser) {
        manager = keepAliceHandler;
        notifyUser = _notifyUser;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {

        // The error code is not checked; only a null result counts as a failure.
        ServerInfo accelerateInfo = (ServerInfo) result;

        // A missing reply goes to onKeepAliveError; a good reply reaches onKeepAlive whatever
        // notifyUser is.
        if (accelerateInfo == null) {
            ((AcceleratorCallback) manager.callback).onKeepAliveError(error, json);
        } else {
            ((AcceleratorCallback) manager.callback).onKeepAlive(accelerateInfo.userId);
        }
    }
}
