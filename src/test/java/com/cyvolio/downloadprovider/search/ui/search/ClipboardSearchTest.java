package com.cyvolio.downloadprovider.search.ui.search;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.web.browser.BrowserActivity;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    /**
     * A comment row's 分享 → 复制链接 copies the video's title before its link: the search page's
     * clipboard bar searches that text; a plain link copied after it opens in the browser.
     */
    @Test
    public void copiedTitledLinkIsSearchedAndPlainLinkOpensTheBrowser() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            server.table("home_comments").add(StubServer.map("id", 7002L, "type", 1, "gcid", "", "source_id", "sv-601",
                    "content", "配乐很棒", "user_id", 100001L, "target_comment_id", -1L, "time", 1000L));
            server.save();
            AppHost host = new AppHost(null);
            Activity detail = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/resourceDetail?id=sv-601")), 8);
            PersonalTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(detail);
                return detail.findViewById(R.id.comment_share) != null;
            });
            HomeTestSupport.layout(detail);
            detail.findViewById(R.id.comment_share).performClick();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(ShareOperationType.COPY_URL).performClick();
            ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
            PersonalTestSupport.idleUntil(clipboard::hasPrimaryClip);
            String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            assertEquals("【远航幕后花絮】https://share.example/video?key=rs", copied);

            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search"));
            SearchOperateActivity search = (SearchOperateActivity) host.launch(link, 8);
            search.findViewById(R.id.clipboard_bar).performClick();
            assertNull(shadowOf(search).getNextStartedActivity());
            CustomWebView web = (CustomWebView) search.findViewById(R.id.search_web_container);
            assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().contains(Uri.encode(copied)));

            clipboard.setPrimaryClip(ClipData.newPlainText("t", "https://share.example/video?key=rs"));
            search = (SearchOperateActivity) host.launch(link, 8);
            search.findViewById(R.id.clipboard_bar).performClick();
            Intent browser = shadowOf(search).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals("https://share.example/video?key=rs", browser.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }
}
