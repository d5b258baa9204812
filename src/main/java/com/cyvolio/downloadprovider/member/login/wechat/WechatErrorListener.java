/*
 * Volley error listener for a WechatLoginManager request: it clears the manager's requesting flag
 * and hands a failure to the pending callback once.
 */
package com.cyvolio.downloadprovider.member.login.wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WechatErrorListener implements Response.ErrorListener {
    final WechatLoginManager manager;

    public WechatErrorListener(WechatLoginManager wechatLoginManager) {
        this.manager = wechatLoginManager;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = WechatLoginManager.TAG;
        new StringBuilder("jonErrorResponse volleyError = ").append(volleyError.toString());
        this.manager.requesting = false;
        if (this.manager.callback != null) {
            this.manager.callback.onFailure();
            // Clearing the callback makes it one-shot, so a later success or error finds null and
            // notifies nobody.
            this.manager.callback = null;
        }
    }
}
