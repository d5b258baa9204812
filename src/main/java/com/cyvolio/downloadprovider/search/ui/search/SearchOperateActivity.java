package com.cyvolio.downloadprovider.search.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.hint.SearchHintManager;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.ui.widget.SearchTitleBar;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.util.link.ClipboardTextParser;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovidershare.ShareLinkService;

/**
 * The search page: history, frequent sites, hot words and hot topics under a search box. A word
 * is searched with the configured search engine on this page; an address opens in the browser.
 * Text the user copied shows in a bar that searches (or downloads) it in one tap.
 */
public class SearchOperateActivity extends BaseActivity {
    public enum PageType {
        SEARCH_CONTENT,
        SEARCH_RESULT
    }

    /** Types of startSearch: typed in the box, a hot word, copied text or a history entry. */
    public static final int SEARCH_TYPE_INPUT = 0;
    public static final int SEARCH_TYPE_HOT = 1;
    public static final int SEARCH_TYPE_OTHER = 2;

    static final String EXTRA_FROM = "from";
    static final String EXTRA_KEYWORD = "keyword";

    public static String searchFrom = "";
    public static String sFrom = "";
    public static String sourcePage = "";
    public static String currentKeyword = "";

    /** Told whenever the text in the box changes. */
    final class InputObserver {
        void onInputChanged() {
            if (!TextUtils.isEmpty(titleBar.getEditTextContent())) {
                clipboardBar.hide();
            }
        }
    }

    SearchTitleBar titleBar;
    CustomWebView webContainer;
    View contentView;
    final ClipboardBar clipboardBar = new ClipboardBar();
    final InputObserver inputObserver = new InputObserver();
    final HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(new SearchOperateHandlerCallback(this));
    PageType pageType = PageType.SEARCH_CONTENT;
    String lastKeyword = "";
    boolean stateChanged;

    public static void start(Context context, String from, String keyword) {
        Intent intent = new Intent(context, SearchOperateActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opened from a search box: its current hint is what an empty search looks for. */
    public static void start(Context context, String from, String keyword, TextView searchBox) {
        if (searchBox != null && searchBox.getHint() != null) {
            SearchConfigManager.getInstance().searchHint = searchBox.getHint().toString();
        }
        start(context, from, keyword);
    }

    /** Opens the page with the keyword already in the box. */
    public static void startSearch(Context context, String keyword, String from) {
        start(context, from, keyword);
    }

    /** The searched words of a search engine result address (word, wd or q), else "". */
    static String extractKeyword(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            for (String key : new String[]{"word", "wd", "q", "query", "keyword"}) {
                String value = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Shows the results page in place of the search content. */
    static void refreshResultPage(SearchOperateActivity activity) {
        activity.pageType = PageType.SEARCH_RESULT;
        activity.contentView.setVisibility(View.GONE);
        activity.webContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_operate);
        searchFrom = valueOrEmpty(getIntent().getStringExtra(EXTRA_FROM));
        sFrom = searchFrom;
        sourcePage = searchFrom;
        titleBar = (SearchTitleBar) findViewById(R.id.search_title_bar);
        contentView = findViewById(R.id.search_fragment_container);
        webContainer = (CustomWebView) findViewById(R.id.search_web_container);
        webContainer.setVisibility(View.GONE);
        webContainer.setPageListener(new WebViewPageListener(this));
        webContainer.setStateListener(new WebViewStateListener(this));
        contentView.setOnTouchListener(new SearchTouchListener(this));

        clipboardBar.activity = this;
        clipboardBar.rootView = findViewById(R.id.clipboard_bar);
        clipboardBar.textView = (TextView) findViewById(R.id.tv_clipboard_text);
        clipboardBar.actionView = (TextView) findViewById(R.id.tv_clipboard_action);
        clipboardBar.rootView.setOnClickListener(new CopyClickListener(clipboardBar));
        findViewById(R.id.iv_clipboard_close).setOnClickListener(new CloseClickListener(clipboardBar));
        clipboardBar.hide();

        titleBar.setHint(SearchConfigManager.getInstance().searchHint);
        titleBar.editText.addTextChangedListener(new SearchTextWatcher(this));
        titleBar.setSearchListener(new SearchTitleBar.SearchListener() {
            @Override
            public void onSearch(String text) {
                startSearch(searchFrom, text, SEARCH_TYPE_INPUT);
                SearchReporter.reportSearch(searchFrom, text, isAddress(text) ? "website" : "word", "quanwang");
            }

            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.search_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_fragment_container, new SearchContentFragment()).commit();
        }
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            titleBar.setEditText(keyword);
        }
        String searchHint = SearchConfigManager.getInstance().searchHint;
        titleBar.setSearchEnabled(!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(searchHint) && !searchHint.equals(SearchHintManager.DEFAULT_HINT));
        handler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkClipboard();
    }

    /** Offers text copied since the last visit; a share link is looked up first. */
    void checkClipboard() {
        String text = ClipboardUtil.getClipboardText(this);
        text = text == null ? null : text.trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String last = getSharedPreferences("shared_save_text_from_clip_board", MODE_PRIVATE).getString("last_copy_text", "");
        if (text.equals(last)) {
            return;
        }
        clipboardBar.saveCopiedText(text);
        clipboardBar.isDownloadTask = false;
        clipboardBar.textView.setText(text);
        clipboardBar.actionView.setHint(getString(R.string.search_clipboard_hint));
        clipboardBar.rootView.setVisibility(View.VISIBLE);
        if (ShareLinkService.containsShareLink(text)) {
            ShareLinkService.getInstance().resolveShortUrl(text, new DownloadLinkCheckCallback(clipboardBar, ClipboardTextParser.parse(text).url.trim()));
        }
    }

    static boolean isAddress(String text) {
        return text != null && (text.matches("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+") || (!text.contains(" ") && android.util.Patterns.WEB_URL.matcher(text).matches()));
    }

    /**
     * Searches text: an address opens in the browser, anything else is searched with the search
     * engine on this page. Every search is kept in the history.
     */
    public void startSearch(String from, String text, int type) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String keyword = text.trim();
        ThreadPools.SerialExecutors.executeWrite(new SearchKeywordRunnable(this, keyword));
        hideKeyboard();
        if (isAddress(keyword)) {
            WebLauncher.startBrowser(this, keyword, BrowserFrom.SEARCH_PAGE);
            return;
        }
        lastKeyword = keyword;
        currentKeyword = keyword;
        if (!keyword.equals(titleBar.getEditTextContent())) {
            titleBar.setEditText(keyword);
        }
        String url = String.format(AppConfig.getInstance().searchConfig.getSearchEngineUrl(), Uri.encode(keyword));
        pageType = PageType.SEARCH_RESULT;
        refreshResultPage(this);
        webContainer.loadPage(url);
    }

    /** Typing a different word leaves the results page for the search content. */
    void onSearchTextChanged(String text) {
        if (pageType == PageType.SEARCH_RESULT && !text.equals(currentKeyword)) {
            showContent();
        }
    }

    void onSearchTextCleared() {
        showContent();
    }

    void showContent() {
        pageType = PageType.SEARCH_CONTENT;
        webContainer.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && titleBar != null) {
            imm.hideSoftInputFromWindow(titleBar.editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (pageType == PageType.SEARCH_RESULT) {
            if (webContainer.handleBackPressed()) {
                return;
            }
            showContent();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        webContainer.destroy();
        super.onDestroy();
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
