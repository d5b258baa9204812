package com.cyvolio.downloadprovider.personal.user.account.ui;

import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;
import com.cyvolio.downloadprovider.web.base.core.MethodName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The password page's bridge: when the page finishes ({"errorCode": 0} on success) the screen
 * reports the result; other calls go to the default handling.
 */
final class ModifyPasswordJsHandler extends JsApiHandler {
    final UserAccountModifyPasswordActivity activity;

    ModifyPasswordJsHandler(UserAccountModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMethod(MethodName methodName, JSONObject params, String callback) throws JSONException {
        if (methodName != MethodName.xlFinishSelfActivity) {
            return false;
        }
        int errorCode = params == null ? -1 : params.optInt("errorCode", -1);
        String errDesc = params == null ? "" : params.optString("errDesc");
        UserAccountModifyPasswordActivity.onModifyPasswordComplete(this.activity, errorCode, errDesc);
        if (errorCode != 0) {
            this.activity.finish();
        }
        return true;
    }
}
