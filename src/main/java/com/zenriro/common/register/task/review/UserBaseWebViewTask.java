package com.zenriro.common.register.task.review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvolio.common.net.HostRedirect;
import com.zenriro.common.new_ptl.member.XLErrorCode;
import com.zenriro.common.register.core.RegisterManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * A review (captcha) page run in a WebView: start() loads buildUrl(), the page reads buildParams() through the
 * JS object "XLJSWebViewBridgeExport" and sends its result with nativeRecvOperationResult, which reaches
 * onRecvResult on the main thread.
 */
public abstract class UserBaseWebViewTask {
    protected final RegisterManager manager;
    protected WebView mWebView;
    protected int taskId;
    private final Handler main = new Handler(Looper.getMainLooper());

    protected UserBaseWebViewTask(RegisterManager manager) {
        this.manager = manager;
    }

    protected abstract String buildUrl();

    protected abstract void onRecvResult(String result);

    protected abstract Map<String, Object> buildParams();

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getErrorDescription(int code) {
        return XLErrorCode.getErrorDesc(code);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void attachWebView(WebView webView) {
        this.mWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "XLJSWebViewBridgeExport");
    }

    public void start() {
        if (mWebView != null) {
            mWebView.loadUrl(HostRedirect.apply(buildUrl()));
        }
    }

    final class Bridge {
        @JavascriptInterface
        public void nativeRecvOperationResult(final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    onRecvResult(data);
                }
            });
        }

        @JavascriptInterface
        public String nativeGetParams() {
            Map<String, Object> p = buildParams();
            return p == null ? "{}" : new JSONObject(p).toString();
        }
    }
}
