package com.cyvolio.downloadprovider.search.ui.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.view.View;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.stubserver.StubServer;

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

    /** A share link inside copied text, opened by the /search link: the bar offers the shared download. */
    @Test
    public void shareLinkInCopiedTextOffersTheDownload() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            ((ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("t", "快来看 https://share.example/s/demo123 点开下载"));
            AppHost host = new AppHost(null);
            host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search")), 8);
            SearchOperateActivity search = (SearchOperateActivity) host.current();
            TextView text = (TextView) search.findViewById(R.id.tv_clipboard_text);
            PersonalTestSupport.idleUntil(() -> text.getText().toString().startsWith("magnet:"));
            assertEquals("magnet:?xt=urn:btih:0123456789ABCDEF0123456789ABCDEF01234567", text.getText().toString());
            assertTrue(search.clipboardBar.isDownloadTask);
        } finally {
            server.stop();
        }
    }

    /** Text offered, then a clipboard of blanks, the /search link opened again: no clipboard bar. */
    @Test
    public void blankClipboardOffersNothing() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
            AppHost host = new AppHost(null);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search"));
            clipboard.setPrimaryClip(ClipData.newPlainText("t", "流浪地球"));
            assertEquals(View.VISIBLE, host.launch(link, 8).findViewById(R.id.clipboard_bar).getVisibility());
            clipboard.setPrimaryClip(ClipData.newPlainText("t", "   "));
            assertEquals(View.GONE, host.launch(link, 8).findViewById(R.id.clipboard_bar).getVisibility());
        } finally {
            server.stop();
        }
    }
}
