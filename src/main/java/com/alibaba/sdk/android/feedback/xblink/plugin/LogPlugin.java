/*
 * Accepts only the bridge event "log", writing its payload to the debug log and reporting it
 * handled; nothing is sent back through the callback.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgePlugin;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

public class LogPlugin extends BridgePlugin {

    @Override
    public boolean handle(String event, String data, BridgeCallback callback) {
        if ("log".equals(event)) {
            Logger.debug("WXLog", "FeedbackAPI log " + data);
            return true;
        }
        return false;
    }
}
