package com.cyvolio.downloadprovider.personal.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.usercenter.score.ScoreApi;
import com.cyvolio.downloadprovider.personal.usercenter.score.ScoreInfo;
import com.cyvolio.downloadprovider.personal.usercenter.score.SignInfo;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Daily sign-in: the first sign of the day earns score and marks the day signed; a second sign the
 * same day earns nothing more; the pending score is kept per user.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignTest {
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

    private static SignInfo sign(ScoreApi api) throws InterruptedException {
        SignInfo[] result = {null};
        api.sign(new ScoreApi.SignListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(SignInfo signInfo) {
                result[0] = signInfo;
            }
        });
        PersonalTestSupport.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void signOncePerDayAndKeepThePendingScore() throws Exception {
        assertFalse(ToolStateManager.getInstance().isSignedToday());
        ScoreApi api = new ScoreApi();
        SignInfo first = sign(api);
        assertEquals(1, first.signed);
        assertEquals(5, first.totalScore);
        assertTrue(ToolStateManager.getInstance().isSignedToday());
        SignInfo second = sign(api);
        assertEquals(5, second.totalScore);

        ScoreInfo[] score = {null};
        api.score(new ScoreApi.ScoreListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(ScoreInfo scoreInfo) {
                score[0] = scoreInfo;
            }
        });
        PersonalTestSupport.idleUntil(() -> score[0] != null);
        assertEquals(5, score[0].praise);
        assertEquals(5, ToolStateManager.getInstance().getInt("key_user_total_not_receive_score100001", 0));
    }
}
