/*
 * Forwards an upgrade reply to onUpgradeResult, together with the string given at construction,
 * which arrives there as the session argument.
 */
package com.cyvolio.common.accelerator.service;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.model.UpgradeInfo;
import com.cyvolio.common.accelerator.network.ResponseCallback;

public final class ServerCallback implements ResponseCallback {

    final KeepAliveManager manager;
    /**
     * Passed through unchanged as the session value of onUpgradeResult.
     */
    final String url;

    public ServerCallback(KeepAliveManager keepAliceHandler, String url) {
        manager = keepAliceHandler;
        this.url = url;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {

        UpgradeInfo upgradeInfo = (UpgradeInfo) result;

        ((AcceleratorCallback) manager.callback).onUpgradeResult(error, json, upgradeInfo, url);
    }
}
