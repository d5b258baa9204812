package com.zenriro.common.new_ptl.member.task.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvolio.common.net.HostRedirect;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

import org.json.JSONObject;

import java.util.Map;

/**
 * A flow run by an account H5 page: the page (getUrl, with buildParams in its query) is loaded in the attached
 * WebView and calls back through a JS object named getBridgeName(): nativeRecvOperationResult(json) reaches
 * onNativeResult / handleNativeOperationResult on the main thread, nativeGetParams() answers buildParams (or
 * buildErrorParams when the page may not run).
 */
public abstract class UserBaseWebViewTask extends UserTaskBase {
    protected WebView mWebView;
    protected String mFlowKey = getClass().getSimpleName();
    private final Handler main = new Handler(Looper.getMainLooper());

    protected UserBaseWebViewTask(XLUserSdk sdk) {
        super(sdk);
    }

    public String getUrl() {
        return "";
    }

    public Map<String, Object> buildParams() {
        return null;
    }

    /** Error fields handed to the page instead of the parameters (null: none). */
    public Map<String, Object> buildErrorParams() {
        return null;
    }

    public String getBridgeName() {
        return "XLJSWebViewBridge";
    }

    public String getBridgeParams() {
        return "";
    }

    /** The page sent its result. */
    public void onNativeResult(String data) {
        handleNativeOperationResult(data);
    }

    public void handleNativeOperationResult(String data) {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void attachView(WebView webView) {
        this.mWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), getBridgeName());
        XLUserSdk.getInstance().startFlow(mFlowKey);
    }

    @Override
    public boolean execute() {
        if (mWebView == null) {
            return false;
        }
        String url = getUrl();
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri.Builder b = Uri.parse(url).buildUpon();
        String bridgeParams = getBridgeParams();
        if (bridgeParams != null && !bridgeParams.isEmpty()) {
            b.appendQueryParameter("bridge", bridgeParams);
        }
        mWebView.loadUrl(HostRedirect.apply(b.build().toString()));
        return true;
    }

    final class Bridge {
        @JavascriptInterface
        public void nativeRecvOperationResult(final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    onNativeResult(data);
                }
            });
        }

        @JavascriptInterface
        public String nativeGetParams() {
            Map<String, Object> err = buildErrorParams();
            Map<String, Object> p = err != null && !err.isEmpty() ? err : buildParams();
            return p == null ? "{}" : new JSONObject(p).toString();
        }
    }
}
