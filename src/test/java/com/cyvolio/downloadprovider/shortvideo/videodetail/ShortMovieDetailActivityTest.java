package com.cyvolio.downloadprovider.shortvideo.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 24: a feed video opens the short-video detail page with its title, publisher and player. */
@RunWith(RobolectricTestRunner.class)
public class ShortMovieDetailActivityTest {

    @Test
    public void feedVideoOpensDetailWithItsInfo() throws Exception {
        BaseVideoInfo video = BaseVideoInfo.createFromJson(new JSONObject(
                "{\"video_id\":\"v9\",\"gcid\":\"G9\",\"title\":\"雨夜\",\"play_url\":\"https://media.example/clips/short-01.mp4\",\"uid\":77}"));
        VideoUserInfo user = VideoUserInfo.parseFrom(new JSONObject("{\"uid\":\"77\",\"kind\":\"per\",\"nick_name\":\"小林\"}"));
        ShortMovieDetailActivity.ShortMovieParams params = ShortMovieDetailActivity.ShortMovieParams.create(
                video, user, null, null, ShortMovieDetailActivity.From.HOMEPAGE_CINECISM_TAB_FEED);
        assertEquals(77L, params.publisherId);

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        ShortMovieDetailActivity.start(feed, params);
        Intent started = shadowOf(feed).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ShortMovieDetailActivity.class.getName(), started.getComponent().getClassName());

        ShortMovieDetailActivity detail = Robolectric.buildActivity(ShortMovieDetailActivity.class, started).setup().get();
        assertEquals("雨夜", ((TextView) detail.findViewById(R.id.short_movie_title)).getText().toString());
        assertEquals("小林", ((TextView) detail.findViewById(R.id.short_movie_publisher)).getText().toString());
        assertEquals("homepage_cinecism_tab_feed", detail.statFrom);

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        detail.findViewById(R.id.short_movie_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.short_movie_player_container)).getChildCount());
        assertTrue(detail.playerController.isPlaying());
        assertTrue(detail.findViewById(R.id.short_movie_cover).getVisibility() == View.GONE);
    }

    @Test
    public void bottomBarLikeCountsOnceAndSwipeRightLeaves() {
        ShortMovieDetailActivity.ShortMovieParams params = new ShortMovieDetailActivity.ShortMovieParams();
        params.videoId = "v3";
        params.likeCount = 4;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShortMovieDetailActivity.class)
                .putExtra(ShortMovieDetailActivity.EXTRA_PARAMS, params);
        ShortMovieDetailActivity detail = Robolectric.buildActivity(ShortMovieDetailActivity.class, intent).setup().get();
        TextView like = (TextView) detail.findViewById(R.id.short_movie_like);
        like.performClick();
        like.performClick();
        assertEquals(5, detail.params.likeCount);
        assertTrue(like.isSelected());
        assertEquals(detail.getString(R.string.short_movie_like_count, 5), like.getText().toString());

        new ScreenSlideListener(detail).onSwipeRight();
        assertTrue(detail.isFinishing());
    }
}
