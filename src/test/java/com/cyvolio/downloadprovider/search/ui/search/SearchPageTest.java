package com.cyvolio.downloadprovider.search.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentQuery;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.SearchFrequentFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.hotword.SearchHotWordFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: a word typed on the search page is searched there with the search engine. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    @Test
    public void typedWordShowsEngineResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchOperateActivity.class);
        intent.putExtra("from", "hometab");
        intent.putExtra("keyword", "蓝光 下载");
        SearchOperateActivity activity = Robolectric.buildActivity(SearchOperateActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_search_go).performClick();

        CustomWebView web = (CustomWebView) activity.findViewById(R.id.search_web_container);
        assertEquals(View.VISIBLE, web.getVisibility());
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("word=%E8%93%9D%E5%85%89%20%E4%B8%8B%E8%BD%BD"));
        assertEquals("蓝光 下载", SearchOperateActivity.currentKeyword);
    }

    /** The /search link opened cold: once the server's settings came, the hot words are the server's. */
    @Test
    public void coldSearchLinkShowsTheServersHotWords() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search")), 8);
            SearchHotWordFlowLayout words = (SearchHotWordFlowLayout) host.current().findViewById(R.id.search_hot_word_flow_layout);
            PersonalTestSupport.idleUntil(() -> "流浪地球 4K".equals(((WordsFlowItem) words.getDataList().get(0)).word));
            assertEquals("流浪地球 4K", ((WordsFlowItem) words.getDataList().get(0)).word);
        } finally {
            server.stop();
        }
    }

    /** The /search link with no keyword: the untouched box's 搜索 and keyboard search search not its placeholder. */
    @Test
    public void placeholderIsNotSearched() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search")), 8);
            SearchOperateActivity activity = (SearchOperateActivity) host.current();
            assertEquals("搜索或输入网址", activity.titleBar.editText.getHint().toString());
            activity.findViewById(R.id.tv_search_go).performClick();
            activity.titleBar.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppHost.idle();
            assertEquals("", activity.titleBar.getEditTextContent());
            assertEquals(View.GONE, activity.findViewById(R.id.search_web_container).getVisibility());
        } finally {
            server.stop();
        }
    }

    /** A hot word searched from the search page is not shown again among the frequent searches. */
    @Test
    public void searchedHotWordIsNoFrequentSearch() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            host.launch(null, 8);
            assertTrue(AppHost.waitUntil(() -> "流浪地球 4K".equals(SearchConfigManager.getInstance().hotWords.get(0).word), 30000));
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search"));
            host.launch(link, 8);
            ViewGroup words = (ViewGroup) host.current().findViewById(R.id.search_hot_word_flow_layout);
            assertTrue(AppHost.waitUntil(() -> words.getChildCount() > 0, 30000));
            words.getChildAt(0).performClick();
            assertTrue(AppHost.waitUntil(() -> SearchFrequentQuery.queryRecent().stream().anyMatch(i -> "流浪地球 4K".equals(i.word)), 30000));
            host.follow(host.current(), 2);
            host.launch(link, 8);
            SearchFrequentFlowLayout frequent = (SearchFrequentFlowLayout) host.current().findViewById(R.id.search_frequent_words_flow);
            assertTrue(AppHost.waitUntil(() -> !frequent.getDataList().isEmpty(), 30000));
            for (Object item : frequent.getDataList()) {
                assertNotEquals("流浪地球 4K", ((WordsFlowItem) item).word);
            }
        } finally {
            server.stop();
        }
    }
}
