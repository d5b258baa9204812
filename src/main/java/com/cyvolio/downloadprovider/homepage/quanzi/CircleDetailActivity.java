/*
 * Shows a circle's page in a web view, with a loading view and an error view laid over it.
 * onCreate builds the page URL from the intent extras and loads it. The web view client, the JS
 * handler and the error listener then set two shared flags, loadState and jsLoadingHidden. The
 * static helpers read those flags to decide when to show the web view and hide the loading view. A
 * failed load switches to the error view, whose action button is wired to a retry listener.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;

public class CircleDetailActivity extends BaseActivity {
    static final String TAG = "CircleDetailActivity";
    boolean loadFinished = false;
    /**
     * 0 while the page loads and 1 after a load error; showWebViewIfReady waits for 2.
     */
    int loadState = 0;
    /**
     * Reset to false on each new load and on error; hideLoadingIfReady needs it true.
     */
    boolean jsLoadingHidden = false;
    /**
     * URL last passed to loadUrl; onCreate skips loading when the new URL is the same.
     */
    String loadedUrl;
    CustomWebView webView;
    ErrorBlankView errorView;
    ImageView backButton;
    private ImageView menuButton;

    private JsApiHandler jsHandler = new CircleDetailJsHandler(this);
    private View mainLayout;
    private String circleName;
    private String from;
    private String circleId;
    UnifiedLoadingView loadingView;

    /**
     * Starts the page with the three values as intent extras; onCreate reads them back under the
     * same keys.
     */
    public static void start(Context activity, String from, String circleId, String circleName) {
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("circle_name", circleName);
        activity.startActivity(intent);
    }

    /**
     * Shows the web view and hides the error view only once loadState is 2; in any other state
     * nothing changes.
     */
    static void showWebViewIfReady(CircleDetailActivity activity) {
        if (activity.loadState == 2) {
            activity.webView.setVisibility(0);
            activity.errorView.setVisibility(8);
        }
    }

    /**
     * The loading view stays until the load has left state 0 and the JS flag is set; either one
     * alone is not enough.
     */
    static void hideLoadingIfReady(CircleDetailActivity activity) {
        if (activity.loadState != 0 && activity.jsLoadingHidden) {
            activity.loadingView.hide();
        }
    }

    /**
     * Marks the load as failed and clears the JS flag. Without network the error type is 2, and
     * with network a 404 gives type 1. Any other code leaves the type as it was, then the loading
     * and web views are hidden and the error view is shown.
     */
    public final void showLoadError(int i) {
        this.loadState = 1;
        this.jsLoadingHidden = false;
        if (!NetworkUtil.isNetworkAvailable()) {
            this.errorView.setErrorType(2);
        } else if (i == 404) {
            this.errorView.setErrorType(1);
        }
        this.loadingView.hide();
        this.webView.setVisibility(8);
        this.errorView.setVisibility(0);
    }

    @Override
    public void onBackPressed() {
        // The web view sees the back press first; if its history can go back it moves one page
        // back, otherwise the activity handles back as usual.
        this.webView.handleBackPressed();
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_circle);
        this.loadingView = (UnifiedLoadingView) findViewById(R.id.cinecism_movie_loading_view);
        this.loadingView.setPageLoadingViewBgColor(-1);
        this.loadingView.setOnClickListener(null);
        this.mainLayout = findViewById(R.id.main_layout);
        this.webView = (CustomWebView) findViewById(R.id.cinecism_movie_webview);
        this.webView.setShowLoading(false);
        this.webView.getSettings().setCacheMode(-1);
        if (this.webView.getWebView() != null) {
            this.webView.getWebView().setOverScrollMode(2);
        }
        this.webView.setErrorViewVisibilityListener(new WebErrorListener(this));
        this.webView.setWebViewClient(new CircleDetailWebViewClient(this));
        this.webView.addJsApiHandler(this.jsHandler);
        this.errorView = (ErrorBlankView) findViewById(R.id.cinecism_movie_error_view);
        this.errorView.setOnClickListener(null);
        this.errorView.setActionButtonListener(new CircleDetailRetryClickListener(this));
        this.menuButton = (ImageView) findViewById(R.id.iv_menu);
        this.menuButton.setOnClickListener(new CircleDetailNoopClickListener(this));
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new CircleDetailBackClickListener(this));
        // From API 21 the layout extends under the status bar and the status bar colour is set to
        // 0, which is fully transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | option);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            getWindow().setStatusBarColor(0);
        }
        Intent intent = getIntent();
        // With no intent nothing is loaded, yet the page-show stat is still reported with null
        // fields.
        if (intent != null) {
            this.circleId = intent.getStringExtra("circle_id");
            this.circleName = intent.getStringExtra("circle_name");
            this.from = intent.getStringExtra("from");
            this.loadingView.show();
            // Example: circle id c1 and from home give the base URL followed by c1?from=home.
            String str = CinecismConstants.defaultBaseUrl + this.circleId + "?from=" + this.from;
            // loadedUrl starts null, so the first create always loads. Each new load resets
            // loadState, the JS flag and loadFinished for the new page.
            if (!str.equals(this.loadedUrl)) {
                this.webView.loadUrl(str);
                this.loadState = 0;
                this.jsLoadingHidden = false;
                this.loadedUrl = str;
                this.loadFinished = false;
            }
        }
        CircleStatReporter.reportCirclePageShow(this.from, this.circleName, this.circleId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
