package com.cyvolio.downloadprovider.search.ui.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

/** J15: text copied before opening search is offered once; a tap searches it. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSearchTest {
    @Test
    public void copiedTextIsOfferedAndSearched() {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "流浪地球"));
        SearchOperateActivity activity = Robolectric.buildActivity(SearchOperateActivity.class).setup().get();
        View bar = activity.findViewById(R.id.clipboard_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();

        assertEquals(View.GONE, bar.getVisibility());
        CustomWebView web = (CustomWebView) activity.findViewById(R.id.search_web_container);
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("word=%E6%B5%81%E6%B5%AA%E5%9C%B0%E7%90%83"));

        SearchOperateActivity again = Robolectric.buildActivity(SearchOperateActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.clipboard_bar).getVisibility());
    }
}
