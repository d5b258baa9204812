/*
 * Handles the bridge event "presentError" by reading a message and a numeric code from the JSON
 * payload and passing them to the shared error manager, which shows the error in the web view's
 * context. Any other event is declined by returning false.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgePlugin;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import org.json.JSONObject;

public class ErrorPagePlugin extends BridgePlugin {

    @Override
    public boolean handle(String event, String data, BridgeCallback callback) {
        if ("presentError".equals(event)) {
            Logger.debug("WXErrorPage", "FeedbackAPI presentError" + data);

            String errorMsg = "";
            int errorCode;
            try {
                JSONObject obj = new JSONObject(data);
                errorMsg = obj.getString("errorMsg");
                // If getInt fails after getString succeeded, the message already read is kept and
                // only the code falls back to the unknown-error code; if parsing fails outright,
                // the message stays empty.
                errorCode = obj.getInt("errorCode");
            } catch (Exception e) {
                errorCode = ErrorCode.UNKNOWN_ERROR.getCode();
            }
            FeedbackAPI.mErrorManager.showError(webView.context, errorMsg, ErrorCode.getErrorCode(errorCode));
            return true;
        }
        return false;
    }
}
