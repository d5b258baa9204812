/*
 * Handles JavaScript API calls from the help-and-feedback page. Only xlOpenLocalPage is claimed:
 * it opens the feedback screen when the roCommand parameter is "ali_feedback". Every other method
 * name returns false and stays unhandled here.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.personal.settings.feedback.AliFeedbackHelper;
import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;
import com.cyvolio.downloadprovider.web.base.core.MethodName;

import org.json.JSONException;
import org.json.JSONObject;

final class HelpFeedBackJsHandler extends JsApiHandler {
    final HelpFeedBackActivity activity;

    HelpFeedBackJsHandler(final HelpFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMethod(MethodName methodName, JSONObject parameters,
            String callback) throws JSONException {
        String tag = HelpFeedBackActivity.TAG;
        new StringBuilder("methodName: ").append(methodName).append(", params: ").append(parameters)
                .append(", callback: ").append(callback);

        switch (methodName) {
            case xlOpenLocalPage:
                // optString yields an empty string when the key is absent, so a missing command
                // matches nothing instead of throwing.
                String roCommand = parameters.optString("roCommand");
                if (TextUtils.equals(roCommand, "ali_feedback")) {
                    AliFeedbackHelper.openFeedback(activity);
                }
                // True is returned even for an unrecognised command, so any xlOpenLocalPage call
                // counts as consumed.
                return true;
            default:
                break;
        }

        return false;
    }
}
