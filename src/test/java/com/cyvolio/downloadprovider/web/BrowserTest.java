package com.cyvolio.downloadprovider.web;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovider.web.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: a word opened in the in-app browser is searched with the search engine; an address opens as it is. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @Test
    public void wordIsSearchedInTheBrowser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.openBrowser(host, 22, "纪录片", BrowserFrom.SEARCH_HOT_WORD);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        CustomWebView web = (CustomWebView) browser.findViewById(R.id.browser_webview);
        String loaded = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://m.baidu.com/s?"));
        assertTrue(loaded, loaded.contains("%E7%BA%AA%E5%BD%95%E7%89%87"));
    }

    @Test
    public void addressWithoutSchemeGetsHttp() {
        assertEquals("http://www.example.org/a", BrowserActivity.toUrl("www.example.org/a"));
        assertEquals("https://x.example/", BrowserActivity.toUrl(" https://x.example/ "));
        assertEquals(null, BrowserActivity.toUrl("  "));
    }
}
