package com.zenriro.common.new_ptl.member;

import android.content.Context;
import android.content.Intent;

import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.base.config.UserEnvConfig;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxyListener;
import com.zenriro.common.register.core.RegisterManager;
import com.zenriro.common.register.task.review.ReviewCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The account SDK's entry for the app: third-party account binding, review panels and the credit key. */
public final class XLUserUtil {
    private static final XLUserUtil INSTANCE = new XLUserUtil();
    /** Review panels get ids of their own, apart from the SDK's task ids. */
    private final AtomicInteger reviewIds = new AtomicInteger(100000);

    private XLUserUtil() {
    }

    public static XLUserUtil getInstance() {
        return INSTANCE;
    }

    public String getCreditKey() {
        return RegisterManager.getInstance().getCreditKey();
    }

    /**
     * Opens the review (captcha) page of a request the server held back: captchaUrl is the page, the callback
     * hears its result. Returns the review's id.
     */
    public int userReviewPanel(String captchaUrl, String traceId, ReviewCallback callback, String scene) {
        int id = reviewIds.getAndIncrement();
        RegisterManager.getInstance().putReviewCallback(id, callback);
        Context ctx = XLUserSdk.getInstance().getContext();
        if (ctx == null) {
            return id;
        }
        String url = captchaUrl + (captchaUrl.contains("?") ? "&" : "?") + "traceid=" + traceId + "&scene=" + scene;
        Intent intent = new Intent();
        intent.setClassName(ctx, "com.zenriro.common.register.task.review.ui.XLRegisterReviewActivity");
        intent.putExtra("ext:rv_extra:taskid", id);
        intent.putExtra("ext:rv_extra:url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
        return id;
    }

    public void userBindOtherAccount(int thirdType, String thirdId, String thirdToken, XLOnUserListener listener, Object userData) {
        JSONObject body = baseBody(thirdType);
        try {
            body.put("thirdID", thirdId);
            body.put("thirdToken", thirdToken);
        } catch (JSONException ignored) {
        }
        send("/xluser.core.login/v3/bindthird", body, thirdType, true, listener, userData);
    }

    public void userUnBindOtherAccount(int thirdType, XLOnUserListener listener, Object userData) {
        send("/xluser.core.login/v3/unbindthird", baseBody(thirdType), thirdType, false, listener, userData);
    }

    private static JSONObject baseBody(int thirdType) {
        XLUserSdk sdk = XLUserSdk.getInstance();
        JSONObject body = new JSONObject();
        try {
            body.put("appid", sdk.getAppId());
            body.put("userID", sdk.getUserInfo().getStringValue(XLUserInfo.USERINFOKEY.UserID));
            body.put("sessionID", sdk.getUserInfo().getStringValue(XLUserInfo.USERINFOKEY.SessionID));
            body.put("thirdType", thirdType);
        } catch (JSONException ignored) {
        }
        return body;
    }

    private static void send(String path, JSONObject body, final int thirdType, final boolean bind,
                             final XLOnUserListener listener, final Object userData) {
        String url = "https://" + UserEnvConfig.getInstance().getHostConfig().coreMainHost + path;
        XLUserSdk.getInstance().getHttpProxy().post(url, body.toString().getBytes(), new AsyncHttpProxyListener() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, String responseString, byte[] responseBytes) {
                int code;
                String desc;
                try {
                    JSONObject o = new JSONObject(responseString);
                    code = o.optInt("errorCode", XLErrorCode.PARSE_ERROR);
                    desc = o.optString("errorDesc", XLErrorCode.getErrorDesc(code));
                } catch (JSONException e) {
                    code = XLErrorCode.PARSE_ERROR;
                    desc = XLErrorCode.getErrorDesc(code);
                }
                deliver(code, desc);
            }

            @Override
            public void onFailure(Throwable e) {
                deliver(XLErrorCode.NETWORK_ERROR, XLErrorCode.getErrorDesc(XLErrorCode.NETWORK_ERROR));
            }

            private void deliver(int code, String desc) {
                if (listener == null) {
                    return;
                }
                if (bind) {
                    listener.onUserBindOtherAccount(code, desc, thirdType, userData, 0);
                } else {
                    listener.onUserUnBindOtherAccount(code, desc, thirdType, userData, 0);
                }
            }
        });
    }
}
