/*
 * Handles the node lookup reply for KeepAliveManager. On success it stores the node URL as the
 * keep-alive server address, or a fixed fallback when the URL is empty, clears the failure count,
 * mirrors the address into AcceleratorImpl and reports the node. On failure it makes sure some
 * address is set and resends NodeRequest with itself as the callback until the count passes two,
 * then reports offline.
 */
package com.cyvolio.common.accelerator.service;

import android.text.TextUtils;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.impl.AcceleratorImpl;
import com.cyvolio.common.accelerator.model.NodeInfo;
import com.cyvolio.common.accelerator.network.ResponseCallback;
import com.cyvolio.common.accelerator.request.NodeRequest;

public final class AccelerateCallback implements ResponseCallback {

    final KeepAliveManager manager;

    public AccelerateCallback(KeepAliveManager keepAliceHandler) {
        manager = keepAliceHandler;
    }

    @Override
    public final void onResponse(Object obj, int error, String json, Object result) {
        NodeInfo nodeInfo = (NodeInfo) result;

        if (nodeInfo != null && error == 0) {
            String addr = nodeInfo.nodeUrl;

            // An empty node URL falls back to the fixed default address.
            if (TextUtils.isEmpty(addr)) {
            	addr = "http://203.0.113.10:8090";
            }

            manager.serverAddress = addr;
            manager.failCount = 0;

			// The address is copied into the implementation only when the callback is an
			// AcceleratorImpl.
			if (manager.callback instanceof AcceleratorImpl) {
				((AcceleratorImpl) manager.callback).serverAddress = manager.serverAddress;
            }

            ((AcceleratorCallback) manager.callback).onNodeInfo(error, nodeInfo, false);
        } else {  
            if (TextUtils.isEmpty(manager.serverAddress)) {
            	manager.serverAddress = "http://203.0.113.10:8090";
            }

            // failCount is reset only on success, so after the third consecutive failure every
            // later failure reports offline without retrying.
            manager.failCount = (manager.failCount + 1); /*连续失败超过2次后通知回调，否则重新获取地址*/

            // Example: the first failure makes failCount 1 and the second makes it 2, and both
            // resend; the third makes it 3 and reports offline.
            if (manager.failCount > 2) {
                ((AcceleratorCallback) manager.callback).onNodeInfo(error, nodeInfo, true);
            } else if (manager.failCount == 2) {
                NodeRequest client = new NodeRequest();
                client.send(this);
            } else {
                NodeRequest client = new NodeRequest();
                client.send(this);
            }
        }
    }
}
