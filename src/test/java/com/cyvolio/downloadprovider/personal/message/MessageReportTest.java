package com.cyvolio.downloadprovider.personal.message;

import static org.junit.Assert.assertEquals;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.member.login.storage.LoginPreferences;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterReporter;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-user report to the message service: sent once per user, then remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReportTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        AppHost.newProcess();
        PersonalTestSupport.signIn("alice", "alice-pass");
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    @Test
    public void newUserReportIsSentOncePerUser() throws Exception {
        MessageCenterReporter.getInstance().reportNewUserIfNeeded();
        PersonalTestSupport.idleUntil(() -> LoginPreferences.LoginStatusManager.getInstance().isChatNewUserReported());
        assertEquals(1, server.table("message_reports").size());
        assertEquals(100001.0, ((Number) server.table("message_reports").get(0).get("user_id")).doubleValue(), 0);
        assertEquals("new_user", server.table("message_reports").get(0).get("kind"));

        MessageCenterReporter.getInstance().reportNewUserIfNeeded();
        PersonalTestSupport.idleUntil(() -> false);
        assertEquals(1, server.table("message_reports").size());
    }
}
