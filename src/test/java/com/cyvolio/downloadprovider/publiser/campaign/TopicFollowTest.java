package com.cyvolio.downloadprovider.publiser.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicManager;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Following a topic: refused while signed out, stored for the signed-in user, and undone by
 * unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicFollowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    private static Object call(boolean follow, TopicManager manager) throws InterruptedException {
        Object[] result = {null};
        ChatCallback<Boolean> callback = new ChatCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                result[0] = ok;
            }

            @Override
            public void onFailure(ChatMessage error) {
                result[0] = error;
            }
        };
        if (follow) {
            manager.followTopic("Summer films", callback);
        } else {
            manager.unfollowTopic("Summer films", callback);
        }
        PersonalTestSupport.idleUntil(() -> result[0] != null);
        return result[0];
    }

    private int follows(long uid) {
        int n = 0;
        for (java.util.Map<String, Object> f : server.table("topic_follows")) {
            if (((Number) f.get("uid")).longValue() == uid && "Summer films".equals(f.get("topic_name"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void followNeedsSignInAndUnfollowUndoesIt() throws Exception {
        AppHost.newProcess();
        TopicManager manager = new TopicManager();
        assertTrue(call(true, manager) instanceof ChatMessage);
        assertEquals(0, follows(100001L));

        PersonalTestSupport.signIn("alice", "alice-pass");
        assertEquals(Boolean.TRUE, call(true, manager));
        assertEquals(Boolean.TRUE, call(true, manager));
        assertEquals(1, follows(100001L));
        assertEquals(Boolean.TRUE, call(false, manager));
        assertEquals(0, follows(100001L));
        assertFalse(server.log.isEmpty());
    }
}
