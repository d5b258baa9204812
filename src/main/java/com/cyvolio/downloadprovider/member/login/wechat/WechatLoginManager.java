/*
 * Process-wide singleton holding the state for a WeChat OAuth token request: the shared Volley
 * RequestQueue, a requesting flag and the one pending callback. WechatSuccessListener and
 * WechatErrorListener reset requesting and consume the callback when the request ends.
 * buildAccessTokenUrl makes the access-token URL from an authorization code.
 */
package com.cyvolio.downloadprovider.member.login.wechat;

import com.android.volley.RequestQueue;
import com.cyvolio.common.net.request.NetRequestManager;

import org.json.JSONObject;

public class WechatLoginManager {
    static final String TAG = "a";
    private static volatile WechatLoginManager instance;
    /**
     * The pending callback; each listener invokes it at most once and then sets it to null.
     */
    public WechatLoginCallback callback;
    public RequestQueue requestQueue = NetRequestManager.getRequestQueue();
    public boolean requesting = false;

    public interface WechatLoginCallback {
        void onFailure();

        void onSuccess(JSONObject response);
    }

    public static WechatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WechatLoginManager.class) {
                if (instance == null) {
                    // The local variable lets the new object be returned without a second read of
                    // the volatile field.
                    WechatLoginManager wechatLoginManager = new WechatLoginManager();
                    instance = wechatLoginManager;
                    return wechatLoginManager;
                }
            }
        }
        return instance;
    }

    private WechatLoginManager() {
    }

    public static String buildAccessTokenUrl(String wechatAppCode) {
        // The placeholders are replaced in turn, and the code is inserted without URL encoding.
        // For example, code abc produces ...&code=abc&grant_type=authorization_code.
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%appId&secret=%secret&code=%code&grant_type=authorization_code".replace("%appId", "YOUR_WECHAT_APP_ID").replace("%secret", "YOUR_WECHAT_APP_SECRET").replace("%code", wechatAppCode);
    }
}
