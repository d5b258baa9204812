package com.alibaba.sdk.android.feedback;


import com.alibaba.sdk.android.feedback.config.AppConfig;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeResult;
import com.alibaba.sdk.android.feedback.xblink.plugin.SignPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J32: the feedback page asks the bridge to sign data with the app secret (HMAC-SHA1, hex). */
@RunWith(RobolectricTestRunner.class)
public class SignPluginTest {
    @Test
    public void signAnswersHmacOfTheData() throws Exception {
        AppConfig.init(RuntimeEnvironment.getApplication(), "app-key", "app-secret");
        final AtomicReference<BridgeResult> answer = new AtomicReference<>();
        boolean handled = new SignPlugin().handle("sign", "{\"data\":\"user=1&t=2\"}", new BridgeCallback() {
            @Override
            public void success(BridgeResult result) {
                answer.set(result);
            }

            @Override
            public void error(BridgeResult result) {
            }
        });
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("app-secret".getBytes(), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal("user=1&t=2".getBytes())) {
            hex.append(String.format("%02x", b & 0xff));
        }
        assertEquals(true, handled);
        assertEquals(hex.toString(), answer.get().get("data"));
    }

    @Test
    public void noSecretSignsNothing() {
        AppConfig.init(RuntimeEnvironment.getApplication(), "app-key", null);
        assertEquals("", SignPlugin.sign("abc"));
        assertNull(SignPlugin.sign(""));
    }
}
