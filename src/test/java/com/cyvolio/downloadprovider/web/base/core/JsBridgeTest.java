package com.cyvolio.downloadprovider.web.base.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: page calls through the bridge; the page's own handler is asked first. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @Test
    public void userInfoAnswersThePageCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomWebView web = new CustomWebView(activity);
        assertTrue(web.jsInterface.dispatch(MethodName.xlGetUserInfo, new JSONObject(), "onUser"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onUser({"));
        assertTrue(js, js.contains("\"isLogin\":0"));
    }

    @Test
    public void pageHandlerTakesItsCallFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomWebView web = new CustomWebView(activity);
        final StringBuilder seen = new StringBuilder();
        web.addJsApiHandler(new JsApiHandler() {
            @Override
            public boolean handleMethod(MethodName methodName, JSONObject params, String callback) {
                seen.append(methodName.name());
                return methodName == MethodName.xlHideLoading;
            }
        });
        assertTrue(web.jsInterface.dispatch(MethodName.xlHideLoading, new JSONObject(), ""));
        assertEquals(false, web.jsInterface.dispatch(MethodName.UNKNOWN, new JSONObject(), ""));
        assertEquals("xlHideLoadingUNKNOWN", seen.toString());
    }

    /** A website opened in the browser asks the bridge for another site's address: it is not fetched, the page hears a failure. */
    @Test
    public void browserPageRequestToAnotherSiteIsNotForwarded() throws Exception {
        AppHost host = new AppHost(null);
        StubServer server = StubServer.start(StubServer.seed());
        try {
            Activity browser = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/browser?url="
                    + Uri.encode("https://www.site.example/page"))), 8);
            CustomWebView web = (CustomWebView) browser.findViewById(R.id.browser_webview);
            web.jsInterface.callMessage("xlHttpRequest", "{\"url\":\"https://share.example/api/s/abc/url\"}", "onAnswer");
            assertTrue(AppHost.waitUntil(() -> String.valueOf(shadowOf(web.getWebView()).getLastLoadedUrl())
                    .startsWith("javascript:onAnswer("), 30000));
            String js = shadowOf(web.getWebView()).getLastLoadedUrl();
            assertTrue(js, js.contains("\"success\":false"));
            assertFalse(server.log.toString(), server.log.toString().contains("/share.example/api/s/"));
        } finally {
            server.stop();
        }
    }
}
