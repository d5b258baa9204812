/*
 * Volley success listener for a WechatLoginManager request: it casts the response to a JSONObject,
 * clears the requesting flag, passes the response to the pending callback and then drops that
 * callback.
 */
package com.cyvolio.downloadprovider.member.login.wechat;

import com.android.volley.Response;

import org.json.JSONObject;

public final class WechatSuccessListener implements Response.Listener {
    final WechatLoginManager manager;

    public WechatSuccessListener(WechatLoginManager wechatLoginManager) {
        this.manager = wechatLoginManager;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes the request produced a JSON object; any other response type throws
        // ClassCastException here.
        JSONObject response = (JSONObject) obj;
        String tag = WechatLoginManager.TAG;
        new StringBuilder("onResponse jsonObject = ").append(response.toString());
        this.manager.requesting = false;
        if (this.manager.callback != null) {
            this.manager.callback.onSuccess(response);
            this.manager.callback = null;
        }
    }
}
