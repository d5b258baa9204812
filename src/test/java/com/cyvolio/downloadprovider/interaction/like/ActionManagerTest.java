package com.cyvolio.downloadprovider.interaction.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedReadStateStore;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActionManagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        AppHost.newProcess();
        HomeTestSupport.signIn("bob", "bob-pass");
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    @Test
    public void likeReachesTheServerAndTheListenersOfItsType() throws Exception {
        FeedReadStateStore.getInstance();
        List<String> reviews = new ArrayList<>();
        List<String> albums = new ArrayList<>();
        ActionListener reviewListener = (id, count) -> reviews.add(id + "=" + count);
        ActionListener albumListener = (id, count) -> albums.add(id);
        ActionManager.getInstance().addListener(8, reviewListener);
        ActionManager.getInstance().addListener(10, albumListener);

        ActionRecord record = new ActionRecord("c-401", "c-401", 30);
        record.type = 8;
        ActionManager.getInstance().performAction(null, record);
        HomeTestSupport.idleUntil(() -> !reviews.isEmpty());

        assertEquals("c-401=30", reviews.get(0));
        assertTrue(albums.isEmpty());
        Map<String, Object> like = server.table("home_likes").get(0);
        assertEquals("c-401", like.get("res_id"));
        assertEquals(100002L, ((Number) like.get("userid")).longValue());
        // the feed lists remember the like with the count after it
        assertTrue(FeedReadStateStore.isLiked(8, "c-401"));
        assertEquals(31, FeedReadStateStore.getLikeCount(8, "c-401"));
        ActionManager.getInstance().removeListener(8, reviewListener);
        ActionManager.getInstance().removeListener(10, albumListener);
    }
}
