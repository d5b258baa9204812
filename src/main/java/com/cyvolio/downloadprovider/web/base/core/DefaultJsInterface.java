package com.cyvolio.downloadprovider.web.base.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovidershare.info.ShareInfo;
import com.zenriro.common.base.tools.XLUtilTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge a page calls as XLJSWebViewBridge.callMessage(method, paramsJson, callback). The
 * page's own handlers are asked first; the rest is handled here, and answers go back by calling
 * the page's callback function with a JSON object.
 */
public class DefaultJsInterface {
    private final Context context;
    private final CustomWebView owner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DefaultJsInterface(Context context, CustomWebView owner) {
        this.context = context;
        this.owner = owner;
    }

    public Context getContext() {
        return context;
    }

    @JavascriptInterface
    public void callMessage(final String method, final String params, final String callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                try {
                    json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
                } catch (JSONException e) {
                    json = new JSONObject();
                }
                dispatch(MethodName.parse(method), json, callback);
            }
        });
    }

    /** Runs one call; true when a page handler or the default handling took it. */
    public boolean dispatch(MethodName method, JSONObject params, String callback) {
        for (JsApiHandler handler : owner.jsApiHandlers) {
            try {
                if (handler.handleMethod(method, params, callback)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (method) {
            case xlGetUserInfo:
                getUserInfo(callback, params.optInt("bind", 0), params.optBoolean("needLogin", false));
                return true;
            case xlHttpRequest:
                String url = params.optString("url");
                if (!XLUtilTools.isServerDomainMainHostSame(owner.getUrl(), url)) {
                    httpRequestCallback(callback, false, -1, "");
                    return true;
                }
                HttpRequestForwarder.forward(params.optString("method", "GET"), url,
                        params.optString("body"), new HttpRequestCallback(this, callback));
                return true;
            case xlShare:
                share(params, callback);
                return true;
            case xlShowToast:
                XLToast.showToast(params.optString("message"));
                return true;
            case xlCopyText:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", params.optString("text")));
                callbackWithOneParam(callback, "result", 0);
                return true;
            case xlOpenBrowser:
                WebLauncher.startBrowser(context, params.optString("url"), BrowserFrom.WEB_PAGE);
                return true;
            case xlFinishSelfActivity:
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return true;
            case xlGetAppInfo:
                try {
                    callJs(callback, new JSONObject().put("packageName", context.getPackageName())
                            .put("platform", "android"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return false;
        }
    }

    /** Answers with the signed-in user; asks the user to sign in first when needLogin is set. */
    void getUserInfo(String callback, int bind, boolean needLogin) {
        if (LoginHelper.isLoggedIn() || !needLogin) {
            callbackGetUserInfo(callback, bind, false);
            return;
        }
        LoginHelper.getInstance().login(context, new UserInfoLoginCallback(this, callback, bind), LoginFrom.UNKNOWN, null);
    }

    void callbackGetUserInfo(String callback, int bind, boolean loginChanged) {
        JSONObject json = new JSONObject();
        try {
            boolean loggedIn = LoginHelper.isLoggedIn();
            json.put("isLogin", loggedIn ? 1 : 0);
            json.put("bind", bind);
            json.put("loginChanged", loginChanged);
            if (loggedIn) {
                json.put("userId", String.valueOf(LoginHelper.getUserId()));
                json.put("nickName", LoginHelper.getInstance().getNickName());
                json.put("isVip", LoginHelper.isVip() ? 1 : 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJs(callback, json);
    }

    void callbackWithOneParam(String callback, String key, int value) {
        try {
            callJs(callback, new JSONObject().put(key, value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void httpRequestCallback(String callback, boolean success, int code, String data) {
        try {
            callJs(callback, new JSONObject().put("success", success).put("code", code).put("data", data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Shares the page (or what the params name); a "report" target also offers reporting it. */
    void share(JSONObject params, String callback) {
        if (!(context instanceof Activity)) {
            return;
        }
        String url = params.optString("url", owner.getUrl());
        String title = params.optString("title", owner.getTitle());
        String target = params.optString("target", "");
        String extra = params.optString("extra", "");
        ShareInfo info = owner.shareInfoAdapter != null ? owner.shareInfoAdapter.getShareInfo(url, title) : null;
        if (info == null) {
            info = new ShareInfo(params.optString("from", "web_page"), url, title);
            info.description = params.optString("desc");
            info.imageUrl = params.optString("imageUrl");
        }
        if (params.optBoolean("canReport", false)) {
            ShareManager.getInstance().tryShare((Activity) context, info, new WbShareReportListener(this, url, title,
                    params.optString("id"), target, info.from, extra, callback));
        } else {
            ShareManager.getInstance().tryShare((Activity) context, info,
                    new WbShareCopyListener(this, target, url, title, extra, callback));
        }
    }

    void reportWbShareTo(String target, String shareTo, String url, String title, String extra) {
        StatReporter.report(StatEventFactory.create("android_webview", "wb_share_to").add("target", target)
                .add("shareto", shareTo).add("url", url).add("title", title).add("extra", extra));
    }

    static void reportWbShareResult(String target, String shareTo, int result, int code, String url, String title, String extra) {
        StatReporter.report(StatEventFactory.create("android_webview", "wb_share_result").add("target", target)
                .add("shareto", shareTo).add("result", result == 0 ? "success" : "fail").add("errorcode", code)
                .add("url", url).add("title", title).add("extra", extra));
    }

    /** Calls the page's function named callback with the JSON answer. */
    void callJs(String callback, JSONObject data) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        final String script = "javascript:" + callback + "(" + data.toString() + ")";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                owner.getWebView().loadUrl(script);
            }
        });
    }
}
