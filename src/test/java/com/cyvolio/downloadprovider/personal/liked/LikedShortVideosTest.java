package com.cyvolio.downloadprovider.personal.liked;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.recommend.data.ShortVideoInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * "My likes" from the USER tab's action row: the liked short videos come in pages of 20, newest
 * first, and the next page starts after the last video shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LikedShortVideosTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        Map<String, Object> video = server.table("home_short_videos").get(0);
        for (int i = 1; i <= 21; i++) {
            Map<String, Object> copy = StubServer.map();
            copy.putAll(video);
            copy.put("movieid", "sv-like-" + i);
            server.table("home_short_videos").add(copy);
            server.table("home_likes").add(StubServer.map("userid", 100001L, "res_id", "sv-like-" + i, "res_type", 1,
                    "time", 1765000000000L + i * 60000L));
        }
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    private static Set<String> shownIds(LikeShortVideoFragment fragment) {
        Set<String> ids = new LinkedHashSet<>();
        for (PersonalItem item : fragment.adapter.itemList) {
            if (item.data instanceof ShortVideoInfo) {
                ids.add(((ShortVideoInfo) item.data).videoId);
            }
        }
        return ids;
    }

    @Test
    public void likedVideosLoadPageByPage() throws Exception {
        PersonalTestSupport.signIn("alice", "alice-pass");
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        main.switchTab("user", null);
        PersonalTestSupport.idleUntil(() -> main.findViewById(R.id.action_second) != null);
        main.findViewById(R.id.action_second).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LikeContentActivity.class.getName(), next.getComponent().getClassName());
        LikeContentActivity likes = Robolectric.buildActivity(LikeContentActivity.class, next).setup().get();
        LikeShortVideoFragment fragment = likes.shortVideoFragment;
        PersonalTestSupport.idleUntil(() -> fragment.adapter != null && shownIds(fragment).size() == 20);
        Set<String> first = shownIds(fragment);
        assertEquals(20, first.size());
        assertEquals("sv-like-21", first.iterator().next());

        fragment.loadMore();
        PersonalTestSupport.idleUntil(() -> fragment.adapter.itemList.size() > 20);
        Set<String> all = shownIds(fragment);
        assertEquals("the second page holds only the oldest like", 21, all.size());
        assertEquals(21, fragment.adapter.itemList.size());
        assertEquals(2, likes.shortVideoLoadState);
    }
}
