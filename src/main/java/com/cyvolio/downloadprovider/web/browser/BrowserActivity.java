package com.cyvolio.downloadprovider.web.browser;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentQuery;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;
import com.cyvolio.downloadprovider.web.website.store.HistoryStore;

/**
 * The in-app browser. It opens an address, or searches the configured search engine for any
 * other text; every page it loads goes into the history, and the star button keeps it as a
 * favourite.
 */
public class BrowserActivity extends BaseActivity {
    CustomWebView webView;
    TextView addressView;
    ImageView starView;
    BrowserFrom browserFrom;
    int firstEntry;
    String currentUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        webView = (CustomWebView) findViewById(R.id.browser_webview);
        addressView = (TextView) findViewById(R.id.tv_browser_address);
        starView = (ImageView) findViewById(R.id.iv_browser_star);
        Object from = getIntent().getSerializableExtra("intent_key_start_from");
        browserFrom = from instanceof BrowserFrom ? (BrowserFrom) from : BrowserFrom.OTHER;
        firstEntry = getIntent().getIntExtra("first_entry", 0);
        webView.setPageListener(new CustomWebView.PageListener() {
            @Override
            public void onUrlChanged(String url) {
                currentUrl = url;
                addressView.setText(url);
                updateStar();
            }

            @Override
            public void onPageLoaded(WebView view) {
                recordVisit(view.getUrl() != null ? view.getUrl() : currentUrl, view.getTitle());
            }
        });
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOperateActivity.start(BrowserActivity.this, "browser", currentUrl);
            }
        });
        findViewById(R.id.iv_browser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_browser_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.getWebView().canGoForward()) {
                    webView.getWebView().goForward();
                }
            }
        });
        findViewById(R.id.iv_browser_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        starView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });
        open(getIntent().getStringExtra("url"));
    }

    /** An address opens as it is; other text is searched for. */
    void open(String input) {
        String url = toUrl(input);
        if (url == null) {
            addressView.setText("");
            return;
        }
        webView.loadPage(url);
    }

    /** The address to load for what the user typed, or null for nothing. */
    public static String toUrl(String input) {
        if (input == null || input.trim().isEmpty()) {
            return null;
        }
        String text = input.trim();
        if (text.contains("://")) {
            return text;
        }
        if (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches()) {
            return "http://" + text;
        }
        return String.format(AppConfig.getInstance().searchConfig.getSearchEngineUrl(), Uri.encode(text));
    }

    void recordVisit(final String url, final String title) {
        if (TextUtils.isEmpty(url) || url.startsWith("javascript:") || url.startsWith("about:")) {
            return;
        }
        ThreadPools.SerialExecutors.executeWrite(new Runnable() {
            @Override
            public void run() {
                HistoryWebsite history = HistoryStore.getHistoryByUrl(url);
                if (history == null) {
                    history = new HistoryWebsite();
                    history.url = url;
                }
                Uri uri = Uri.parse(url);
                history.title = TextUtils.isEmpty(title) ? (uri.getHost() != null ? uri.getHost() : url) : title;
                history.hostName = uri.getHost() != null ? uri.getHost() : "";
                history.visitTime = System.currentTimeMillis();
                history.clickCount++;
                HistoryStore.insertHistory(history);
                if (uri.getHost() != null) {
                    SearchFrequentQuery.recordSite(uri.getHost(), history.title);
                }
            }
        });
    }

    void updateStar() {
        starView.setSelected(WebsiteFavoriteManager.getInstance().isFavorite(currentUrl));
    }

    void toggleFavorite() {
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        final WebsiteFavoriteManager manager = WebsiteFavoriteManager.getInstance();
        if (manager.isFavorite(currentUrl)) {
            manager.cancelFavorite(currentUrl, webView.getTitle(), "", browserFrom.getTag(), new WebsiteFavoriteManager.FavoriteCancelCallback() {
                @Override
                public void onSuccess() {
                    updateStar();
                    XLToast.showToast(getString(R.string.website_favorite_removed));
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            String title = webView.getTitle() != null ? webView.getTitle() : currentUrl;
            manager.addCollection(currentUrl, title, "", browserFrom.getTag(), new WebsiteFavoriteManager.FavoriteCancelCallback() {
                @Override
                public void onSuccess() {
                    updateStar();
                    XLToast.showToast(getString(R.string.website_favorite_added));
                }

                @Override
                public void onFailure() {
                    XLToast.showToast(getString(R.string.website_favorite_failed));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
