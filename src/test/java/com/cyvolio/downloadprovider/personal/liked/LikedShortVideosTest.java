package com.cyvolio.downloadprovider.personal.liked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.recommend.data.ShortVideoInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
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

    /** "My likes" opened from the USER tab's action row, its first page shown. */
    private static LikeContentActivity openLikes() throws Exception {
        AppHost.newProcess();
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
        return likes;
    }

    @Test
    public void aLikedVideoOpensLikedWithItsCount() throws Exception {
        LikeContentActivity likes = openLikes();
        RecyclerView list = likes.shortVideoFragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            row = list.getChildViewHolder(list.getChildAt(i)) instanceof VideoViewHolder ? list.getChildAt(i) : row;
        }
        row.performClick();
        Intent open = shadowOf(likes).getNextStartedActivity();
        assertEquals(ShortMovieDetailActivity.class.getName(), open.getComponent().getClassName());
        ShortMovieDetailActivity detail = Robolectric.buildActivity(ShortMovieDetailActivity.class, open).setup().get();
        TextView like = (TextView) detail.findViewById(R.id.short_movie_like);
        assertTrue(like.isSelected());
        // the seed's 40 and this user's like
        assertEquals(detail.getString(R.string.short_movie_like_count, 41), like.getText().toString());
    }

    /** No "empty" text shows above the liked videos. */
    @Test
    public void noEmptyTextAboveTheLikedVideos() throws Exception {
        LikeContentActivity likes = openLikes();
        assertEquals(View.GONE, likes.shortVideoFragment.errorView.getVisibility());
    }

    @Test
    public void likedVideosLoadPageByPage() throws Exception {
        LikeContentActivity likes = openLikes();
        LikeShortVideoFragment fragment = likes.shortVideoFragment;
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
