/*
 * Main-looper callback for AsyncRequestManager's handler. It turns a timeout message into
 * onTimeout for the request in obj, which fails the request and removes it from the pending list.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

final class TimeoutMessageHandler implements HandlerHelper.HandlerCallback {
    final AsyncRequestManager manager;

    TimeoutMessageHandler(AsyncRequestManager asyncRequestManager) {
        this.manager = asyncRequestManager;
    }

    @Override
    public final void handleMessage(Message message) {
        // 1000 is the timeout message of a pending async request
        if (message.what == 1000) {
            // obj must be an AsyncRequestInfo; other what codes are ignored.
            AsyncRequestInfo asyncRequestInfo = (AsyncRequestInfo) message.obj;
            AsyncRequestManager.onTimeout(this.manager, asyncRequestInfo);
        }
    }
}
