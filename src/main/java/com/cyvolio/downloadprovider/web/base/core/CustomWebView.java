package com.cyvolio.downloadprovider.web.base.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovidershare.info.ShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's web view: a WebView with the JS bridge ("XLJSWebViewBridge"), a progress bar, a
 * loading view and an error view with retry, and listeners for the pages that host it.
 */
public class CustomWebView extends FrameLayout {
    public static final String JS_BRIDGE_NAME = "XLJSWebViewBridge";

    public interface PageListener {
        void onUrlChanged(String url);

        void onPageLoaded(WebView webView);
    }

    public interface StateListener {
        /** true once the user has moved away from the first page. */
        void onStateChanged(boolean changed);
    }

    public interface ErrorViewVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface ProgressVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    /** Gives the share content of the page on screen. */
    public interface ShareInfoAdapter {
        ShareInfo getShareInfo(String url, String title);
    }

    /** Progress bar styles: 1 a bar on top, 3 none. */
    public static final int PROGRESS_BAR = 1;
    public static final int PROGRESS_NONE = 3;

    private final WebView webView;
    private final ProgressBar progressBar;
    private final View loadingView;
    private final View errorView;
    final DefaultJsInterface jsInterface;
    final List<JsApiHandler> jsApiHandlers = new ArrayList<>();

    private WebViewClient clientDelegate;
    private BaseWebChromeClient chromeClient;
    private PageListener pageListener;
    private StateListener stateListener;
    private ErrorViewVisibilityListener errorListener;
    private ProgressVisibilityListener progressListener;
    private OnScrollChangedListener scrollListener;
    ShareInfoAdapter shareInfoAdapter;
    private int progressType = PROGRESS_BAR;
    private boolean showLoading = true;
    private boolean loadFailed;
    private String firstUrl;
    String currentUrl;
    String pageTitle;

    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        };
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 6));
        TextView loading = new TextView(context);
        loading.setText("正在加载…");
        loading.setGravity(android.view.Gravity.CENTER);
        loadingView = loading;
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView error = new TextView(context);
        error.setText("网页加载失败，点击重试");
        error.setGravity(android.view.Gravity.CENTER);
        error.setBackgroundColor(0xFFFFFFFF);
        errorView = error;
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        jsInterface = new DefaultJsInterface(context, this);
        webView.addJavascriptInterface(jsInterface, JS_BRIDGE_NAME);
        webView.setWebViewClient(new InnerClient());
        setWebChromeClient(new BaseWebChromeClient());
    }

    final class InnerClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (clientDelegate != null && clientDelegate.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
            onUrl(url);
            if (clientDelegate != null) {
                clientDelegate.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoadingVisible(false);
            setErrorVisible(loadFailed);
            if (pageListener != null) {
                pageListener.onPageLoaded(view);
            }
            if (clientDelegate != null) {
                clientDelegate.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            if (clientDelegate != null) {
                clientDelegate.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request == null || request.isForMainFrame()) {
                loadFailed = true;
            }
        }
    }

    void onUrl(String url) {
        currentUrl = url;
        if (firstUrl == null) {
            firstUrl = url;
        }
        if (stateListener != null) {
            stateListener.onStateChanged(!url.equals(firstUrl));
        }
        if (pageListener != null) {
            pageListener.onUrlChanged(url);
        }
    }

    void onProgress(int progress) {
        boolean visible = progressType != PROGRESS_NONE && progress < 100;
        progressBar.setProgress(progress);
        if ((progressBar.getVisibility() == VISIBLE) != visible) {
            progressBar.setVisibility(visible ? VISIBLE : GONE);
            if (progressListener != null) {
                progressListener.onVisibilityChanged(visible);
            }
        }
    }

    void onTitle(String title) {
        pageTitle = title;
    }

    private void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible && showLoading ? VISIBLE : GONE);
    }

    private void setErrorVisible(boolean visible) {
        boolean changed = (errorView.getVisibility() == VISIBLE) != visible;
        errorView.setVisibility(visible ? VISIBLE : GONE);
        if (changed && errorListener != null) {
            errorListener.onVisibilityChanged(visible);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public String getUrl() {
        return currentUrl;
    }

    public String getTitle() {
        return pageTitle;
    }

    public void loadPage(String url) {
        if (url == null) {
            return;
        }
        if (!url.startsWith("javascript:")) {
            setLoadingVisible(true);
            setErrorVisible(false);
            onUrl(url);
        }
        webView.loadUrl(url);
    }

    public void loadUrl(String url) {
        loadPage(url);
    }

    public void reload() {
        setErrorVisible(false);
        setLoadingVisible(true);
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /** Goes one page back when there is one; false when the host should close. */
    public boolean handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setWebViewClient(WebViewClient client) {
        this.clientDelegate = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof BaseWebChromeClient) {
            chromeClient = (BaseWebChromeClient) client;
            chromeClient.owner = this;
        }
        webView.setWebChromeClient(client);
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setErrorViewVisibilityListener(ErrorViewVisibilityListener listener) {
        this.errorListener = listener;
    }

    public void setProgressVisibilityListener(ProgressVisibilityListener listener) {
        this.progressListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setShareInfoAdapter(ShareInfoAdapter adapter) {
        this.shareInfoAdapter = adapter;
    }

    public void setProgressType(int type) {
        this.progressType = type;
        if (type == PROGRESS_NONE) {
            progressBar.setVisibility(GONE);
        }
    }

    public void setShowLoading(boolean show) {
        this.showLoading = show;
        if (!show) {
            loadingView.setVisibility(GONE);
        }
    }

    public void addJsApiHandler(JsApiHandler handler) {
        if (handler != null && !jsApiHandlers.contains(handler)) {
            jsApiHandlers.add(handler);
        }
    }

    /** Makes handler the only page-specific handler. */
    public void setJsApiHandler(JsApiHandler handler) {
        jsApiHandlers.clear();
        addJsApiHandler(handler);
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void destroy() {
        jsApiHandlers.clear();
        removeView(webView);
        webView.destroy();
    }
}
