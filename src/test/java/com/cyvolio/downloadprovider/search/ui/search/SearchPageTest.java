package com.cyvolio.downloadprovider.search.ui.search;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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
}
