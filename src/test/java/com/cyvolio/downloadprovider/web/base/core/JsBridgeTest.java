package com.cyvolio.downloadprovider.web.base.core;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
}
