/*
 * Answers the bridge event "sign" with an HMAC-SHA1 signature of the payload's "data" string,
 * keyed by the app secret from AppConfig. handle routes to handleSign, which parses the JSON and
 * calls sign. sign in turn uses hmacSha1 and toHex, and the reply always goes back through
 * callback.success.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.config.AppConfig;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgePlugin;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeResult;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SignPlugin extends BridgePlugin {

    public static String sign(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Logger.debug("WXEncriptionTool", "FeedbackAPI sign before:" + data);
        String sb = "";
        // With no app secret the result stays the empty string, so callers get "" rather than
        // null; only empty input yields null.
        if (!TextUtils.isEmpty(AppConfig.getAppSecret())) {
            sb = hmacSha1(data.getBytes(), AppConfig.getAppSecret().getBytes());
        } else {
            Logger.error("WXEncriptionTool", "FeedbackAPI appsecret is null");
        }
        Logger.debug("WXEncriptionTool", "FeedbackAPI sign after:" + sb);
        return sb;
    }

    public static String toHex(byte[] bytes) {
        String hexString;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            // Masking with 255 maps the signed byte into 0 to 255, so byte -1 becomes "ff"; single
            // digits get a leading zero, e.g. 10 becomes "0a", keeping exactly two characters per
            // byte.
            hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        hexString = sb.toString();
        return hexString.toLowerCase();
    }

    public static String hmacSha1(byte[] data, byte[] key) {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacSHA1");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            return toHex(mac.doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void handleSign(BridgeCallback callback, String param) {
        BridgeResult result = new BridgeResult();
        try {
            result.addData("data", sign(new JSONObject(param).getString("data")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is reported even when the payload could not be parsed; the result then carries
        // no "data" entry.
        callback.success(result);
    }

    @Override
    public boolean handle(String event, String param, BridgeCallback callback) {
        if ("sign".equals(event)) {
            handleSign(callback, param);
            return true;
        }
        return false;
    }
}
