package com.cyvolio.downloadprovider.app;

import android.os.Looper;

import com.cyvolio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At start the app fetches its switches from the configuration server (CoreEndpoints) and applies
 * them: here the login guide is switched off on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigServerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(StubServer.seed());
        guideSwitch(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startFetchesAndAppliesSettings() throws Exception {
        Class<?> appConfig = Class.forName("com.cyvolio.downloadprovider.config.AppConfig");
        Object config = appConfig.getMethod("getInstance").invoke(null);
        Object guide = appConfig.getField("guideConfig").get(config);
        boolean enabled = true;
        for (long end = System.currentTimeMillis() + 30000; enabled && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            enabled = (Boolean) guide.getClass().getMethod("isGuideEnabled").invoke(guide);
        }
        try {
            assertTrue(server.log.contains("GET /api.example/configuration/android/settings"));
            assertEquals(false, enabled);
        } finally {
            // The settings object lives on in this JVM: switch the guide back on for later tests.
            guideSwitch(2);
            appConfig.getMethod("refresh").invoke(config);
        }
    }

    @SuppressWarnings("unchecked")
    private static void guideSwitch(int style) {
        Map<String, Object> settings = (Map<String, Object>) server.object("configuration").get("settings");
        ((Map<String, Object>) settings.get("login_guide")).put("main_tab_login_guide_style", style);
    }
}
