package com.cyvolio.downloadprovider.config;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J35: the switches come from the config server, and a later start without the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSwitchesTest {
    @SuppressWarnings("unchecked")
    @Test
    public void switchesFromServerAreAppliedAndCached() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        StubServer s = StubServer.start(StubServer.seed());
        try {
            Map<String, Object> settings = (Map<String, Object>) s.object("configuration").get("settings");
            ((Map<String, Object>) settings.get("home")).put("is_home_create_task_button_show", false);
            settings.put("mobile_verify", StubServer.map("is_mobile_verify_comment", 1));
            AppConfig config = new AppConfig();
            assertTrue(config.settings.isCreateTaskEnabled());
            config.load();
            // the answer comes on the main thread
            AppHost.waitUntil(() -> !config.settings.isCreateTaskEnabled(), 30000);
            assertFalse(config.settings.isCreateTaskEnabled());
            assertEquals(1, config.mobileVerifyConfig.getCommentVerifyMode());
            assertEquals(4, config.settings.getPartnerAssistIntervalHours());
        } finally {
            s.stop();
        }
        AppConfig restarted = new AppConfig();
        restarted.load();
        assertFalse(restarted.settings.isCreateTaskEnabled());
        assertEquals(1, restarted.mobileVerifyConfig.getCommentVerifyMode());
    }

    @Test
    public void switchValuesOfOtherTypesFallBack() throws Exception {
        BaseConfig c = new BaseConfig() { };
        c.updateConfig(false, new org.json.JSONObject("{\"a\":\"1\",\"b\":0,\"c\":\"maybe\"}"));
        assertTrue(c.getBoolean("a", false));
        assertFalse(c.getBoolean("b", true));
        assertTrue(c.getBoolean("c", true));
        c.updateConfig(false, null);
        assertTrue(c.getBoolean("a", false));
    }
}
