/*
 * Handles "setToolBar" by reading the text and background colours from navbar.style in the JSON
 * payload into ToolBarStyle. It then forwards the raw payload to the web view as message 406.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import android.graphics.Color;

import com.alibaba.sdk.android.feedback.util.ToolBarStyle;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgePlugin;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import org.json.JSONObject;

public class ToolBarPlugin extends BridgePlugin {
    @Override
    public boolean handle(String event, String param, BridgeCallback callback) {
        if (event.contentEquals("setToolBar")) {
            Logger.debug("WVToolBarManager", "FeedbackAPI setToolBar " + param);
            try {
                JSONObject style = new JSONObject(param).getJSONObject("navbar").getJSONObject("style");
                ToolBarStyle.setColor(Color.parseColor(style.getString("color")));
                // Colours are applied one at a time, so a bad backgroundColor still leaves the new
                // text colour set; any parse error is swallowed and the message is sent anyway.
                ToolBarStyle.setBackgroundColor(Color.parseColor(style.getString("backgroundColor")));
            }catch (Exception e) {

            }
            webView.onMessage(406, param);
            return true;
        }
        return false;
    }
}
