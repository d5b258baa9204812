/*
 * Maps web-bridge tracking actions onto UTWrapper analytics calls, and handle returns true only
 * for the four action names it knows. "track" commits the raw params string as a counter event.
 * The sendHit methods parse params as JSON, read "name", and sendHit and sendHitEnd also pass
 * three flags from "data". sendHitBegin opens an event that sendHitEnd closes under the same name.
 * The callback gets success only after a commit; any exception just prints its stack trace, so the
 * page receives no reply.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import com.alibaba.sdk.android.feedback.util.UTWrapper;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgePlugin;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackBridgePlugin extends BridgePlugin {

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        if ("track".equals(action)) {
            // Unlike the other actions, "track" never calls the callback.
            UTWrapper.commitCounterEvent(params, null);
            Logger.debug("WXTrack", params);
            return true;
        } else if ("sendHit".equals(action)) {
            sendHit(callback, params);
            return true;
        } else if ("sendHitBegin".equals(action)) {
            sendHitBegin(callback, params);
            return true;
        } else if ("sendHitEnd".equals(action)) {
            sendHitEnd(callback, params);
            return true;
        }
        return false;
    }

    /**
     * 有属性简单事件
     *
     * @param params 参数为json 必填：{"name":'COUNTER_CUSTOM'} 选填：{"data":{"fb_text":false, "fb_audio": true, "fb_img": false}}
     */
    private void sendHit(BridgeCallback callback, String params) {
        try {
            String name;
            JSONObject json = new JSONObject(params);
            // A missing "name" throws JSONException and a non-string value throws
            // ClassCastException. Both land in the catch below, so nothing is committed.
            name = (String) json.get("name");
            // May be null when "data" or a flag is missing, and null is then committed as the
            // properties.
            Map<String, String> properties = extractFlags(json);
            UTWrapper.commitEventWithType(name, properties);
            Logger.info("WXTrack", "sendHit:" + name);
            if (callback != null) {
                callback.success();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始事件，由sendHitEnd结束
     *
     * @param params 参数为json 必填：{"name":'COUNTER_TEST'}
     */
    private void sendHitBegin(BridgeCallback callback, String params) {
        try {
            String name;
            JSONObject json = new JSONObject(params);
            name = (String) json.get("name");
            // Begin events carry no flag properties.
            UTWrapper.commitEventBegin(name, null);
            Logger.info("WXTrack", "sendHitBegin:" + name);
            if (callback != null) {
                callback.success();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束事件
     *
     * @param params 参数为json 必填：{"name":'COUNTER_TEST'} 选填：{"data":{"fb_text":false, "fb_audio": true, "fb_img": false}}
     */
    private void sendHitEnd(BridgeCallback callback, String params) {
        try {
            String name;
            JSONObject json = new JSONObject(params);
            name = (String) json.get("name");
            Map<String, String> properties = extractFlags(json);
            UTWrapper.commitEventEndWithParam(name, properties);
            Logger.info("WXTrack", "sendHitEnd:" + name);
            if (callback != null) {
                callback.success();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取标识
     */
    private Map<String, String> extractFlags(JSONObject json) {
        try {
            // getJSONObject throws JSONException when "data" is absent or not an object, which is
            // caught below and yields null.
            if (json != null && json.getJSONObject("data") != null) {
                Map<String, String> properties = new HashMap<>(3);
                // Each flag must be a JSON boolean, so
                // {"fb_text":false,"fb_audio":true,"fb_img":false} yields "false", "true",
                // "false". A missing flag throws JSONException and returns null. A non-boolean
                // value throws ClassCastException, which escapes to the caller's catch and drops
                // the whole event.
                properties.put("fb_text", String.valueOf(((Boolean) json.getJSONObject("data").get("fb_text")).booleanValue()));
                properties.put("fb_audio", String.valueOf(((Boolean) json.getJSONObject("data").get("fb_audio")).booleanValue()));
                properties.put("fb_img", String.valueOf(((Boolean) json.getJSONObject("data").get("fb_img")).booleanValue()));
                return properties;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
