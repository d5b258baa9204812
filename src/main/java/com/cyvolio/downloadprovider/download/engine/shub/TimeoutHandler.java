/*
 * Main-looper handler that ends the throttle window. A message with what 10000 drops any other
 * queued copies and clears querying, so checkTasksLegal can run again.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TimeoutHandler extends Handler {
    final GcidLookupManager manager;

    TimeoutHandler(GcidLookupManager mgr, Looper looper) {
        super(looper);
        this.manager = mgr;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10000) {
            this.manager.handler.removeMessages(10000);
            this.manager.querying = false;
        }
    }
}
