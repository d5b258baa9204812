package com.cyvolio.downloadprovider.shortvideo.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.dialog.ShareDialog;
import com.cyvolio.downloadprovidershare.redpacket.RedPacketDialog;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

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
        onWifi();
        detail.findViewById(R.id.short_movie_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.short_movie_player_container)).getChildCount());
        assertTrue(detail.playerController.isPlaying());
        assertTrue(detail.findViewById(R.id.short_movie_cover).getVisibility() == View.GONE);
    }

    private static void onWifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** The list under the player, laid out at a phone's size. */
    private static RecyclerView rows(ShortMovieDetailActivity detail) {
        RecyclerView list = detail.detailFragment.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The text of the latest toast, or null. */
    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString();
    }

    /** A shared link (/resourceDetail?id=) opened after the start, with the stand-in server, the user signed in. */
    private static ShortMovieDetailActivity openLink(StubServer server, String id) throws Exception {
        AppHost host = new AppHost(null);
        HomeTestSupport.signIn("bob", "bob-pass");
        Activity detail = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/resourceDetail?id=" + id)), 8);
        assertEquals(ShortMovieDetailActivity.class, detail.getClass());
        HomeTestSupport.idleUntil(() -> ((ShortMovieDetailActivity) detail).detailFragment.adapter.getItemCount() > 1
                && server.log.stream().anyMatch(l -> l.contains("movie_relate_by_short_video")));
        return (ShortMovieDetailActivity) detail;
    }

    @Test
    public void sharedLinkOpensTheVideoWithItsInfo() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        assertEquals("远航幕后花絮", ((TextView) detail.findViewById(R.id.short_movie_title)).getText().toString());
        assertEquals("影评人小周", ((TextView) detail.findViewById(R.id.short_movie_publisher)).getText().toString());
        assertEquals("web_share", detail.statFrom);
        TextView like = (TextView) detail.findViewById(R.id.short_movie_like);
        assertEquals(detail.getString(R.string.short_movie_like_count, 40), like.getText().toString());
        assertEquals("https://media.example/sv/601.mp4", detail.params.playUrl);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        onWifi();
        detail.findViewById(R.id.short_movie_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.playerController.isPlaying());

        // a like reaches the server
        like.performClick();
        HomeTestSupport.idleUntil(() -> !server.table("home_likes").isEmpty());
        assertEquals(1, server.table("home_likes").size());
        assertEquals("sv-601", server.table("home_likes").get(0).get("res_id"));
        assertTrue(like.isSelected());
        assertEquals(detail.getString(R.string.short_movie_like_count, 41), like.getText().toString());
        HomeTestSupport.signOut();
        server.stop();
    }

    /** The info row's like is sent as the bottom bar's like is: the bottom bar counts it. */
    @Test
    public void sharedLinkInfoRowLikeReachesTheServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        rows(detail).getChildAt(0).findViewById(R.id.comment_like_view).performClick();
        HomeTestSupport.idleUntil(() -> !server.table("home_likes").isEmpty());
        assertEquals(1, server.table("home_likes").size());
        assertEquals("sv-601", server.table("home_likes").get(0).get("res_id"));
        TextView like = (TextView) detail.findViewById(R.id.short_movie_like);
        assertTrue(like.isSelected());
        assertEquals(detail.getString(R.string.short_movie_like_count, 41), like.getText().toString());
        HomeTestSupport.signOut();
        server.stop();
    }

    /** A tap on the playing video pauses it. */
    @Test
    public void sharedLinkTapOnThePlayingVideoPausesIt() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        onWifi();
        detail.findViewById(R.id.short_movie_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.playerController.isPlaying());
        HomeTestSupport.layout(detail);
        View player = detail.findViewById(R.id.short_movie_player_layout);
        long down = SystemClock.uptimeMillis();
        float x = player.getWidth() / 2f;
        float y = player.getHeight() / 3f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down,
                    action == MotionEvent.ACTION_DOWN ? down : down + 50, action, x, y, 0);
            player.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(detail.playerController.isPlaying());
        HomeTestSupport.signOut();
        server.stop();
    }

    /** The bottom bar's like shows in the info row when a sent comment draws the list again. */
    @Test
    public void sharedLinkBottomBarLikeStaysInTheInfoRowAfterAComment() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        detail.findViewById(R.id.short_movie_like).performClick();
        detail.findViewById(R.id.short_movie_comment).performClick();
        detail.detailFragment.commentDialog.setInputText("好看");
        detail.detailFragment.commentDialog.sendButton.performClick();
        HomeTestSupport.idleUntil(() -> HomeTestSupport.commentRow(rows(detail), "好看") != null);
        View info = rows(detail).getChildAt(0);
        assertEquals(View.INVISIBLE, info.findViewById(R.id.like_icon).getVisibility());
        assertEquals("41赞", ((TextView) info.findViewById(R.id.tv_good_count)).getText().toString());
        HomeTestSupport.signOut();
        server.stop();
    }

    @Test
    public void sharedLinkListsCommentsThatAreSentAndTheFilmCardOpensTheFilm() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        server.table("home_comments").add(StubServer.map("id", 7001L, "type", 1, "gcid", "", "source_id", "sv-601",
                "content", "拍得真好", "user_id", 100001L, "target_comment_id", -1L, "time", 1000L));
        server.table("home_follows").add(StubServer.map("userid", 100002L, "follow_uid", 200001L, "model", "seed"));
        server.save();
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        // the signed-in user follows the publisher already; the film card comes with its own answer
        HomeTestSupport.idleUntil(() -> HomeTestSupport.withText(rows(detail).getChildAt(0), "已关注") != null
                && rows(detail).getChildAt(0).findViewById(R.id.layout_media_info).getVisibility() == View.VISIBLE);
        RecyclerView list = rows(detail);
        assertNotNull(HomeTestSupport.withText(list.getChildAt(0), "已关注"));
        // the video's info row with its film card, the comments' head, the comment
        assertTrue(list.getChildAt(0).findViewById(R.id.layout_media_info).getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("拍得真好", ((TextView) list.getChildAt(2).findViewById(R.id.comment_content)).getText().toString());

        detail.findViewById(R.id.short_movie_comment).performClick();
        CommentDialog box = detail.detailFragment.commentDialog;
        assertTrue(box.isShowing());
        box.setInputText("看完想去航海");
        box.sendButton.performClick();
        HomeTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        List<Map<String, Object>> sent = server.table("home_comments");
        assertEquals("看完想去航海", sent.get(sent.size() - 1).get("content"));
        assertEquals("看完想去航海", ((TextView) rows(detail).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.comment_content)).getText().toString());

        list.getChildAt(0).findViewById(R.id.layout_media_info).performClick();
        Intent film = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew", film.getComponent().getClassName());
        assertEquals("501", film.getStringExtra("movie_id"));
        HomeTestSupport.signOut();
        server.stop();
    }

    /** A sent comment is listed and leaves the comment box empty for the next one. */
    @Test
    public void sharedLinkSentCommentLeavesTheBoxEmpty() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        detail.findViewById(R.id.short_movie_comment).performClick();
        CommentDialog box = detail.detailFragment.commentDialog;
        box.setInputText("第一条评论");
        box.sendButton.performClick();
        HomeTestSupport.idleUntil(() -> HomeTestSupport.commentRow(rows(detail), "第一条评论") != null);
        detail.findViewById(R.id.short_movie_comment).performClick();
        assertTrue(box.isShowing());
        assertEquals("", box.getInputText());
        HomeTestSupport.signOut();
        server.stop();
    }

    /** A comment the server refuses (the session has ended there) says 评论失败 and stays in the box. */
    @Test
    public void sharedLinkRefusedCommentSaysSoAndKeepsItsText() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        server.table("sessions").clear();
        server.save();
        detail.findViewById(R.id.short_movie_comment).performClick();
        CommentDialog box = detail.detailFragment.commentDialog;
        box.setInputText("被拒的评论");
        box.sendButton.performClick();
        HomeTestSupport.idleUntil(() -> "评论失败".equals(toastText()));
        assertEquals("评论失败", toastText());
        detail.findViewById(R.id.short_movie_comment).performClick();
        assertTrue(box.isShowing());
        assertEquals("被拒的评论", box.getInputText());
        HomeTestSupport.signOut();
        server.stop();
    }

    /** A reply sent on a comment keeps its quote when the list reloads after the send. */
    @Test
    public void sharedLinkReplyKeepsItsQuoteAfterTheReload() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        server.table("home_comments").add(StubServer.map("id", 7003L, "type", 1, "gcid", "", "source_id", "sv-601",
                "content", "配乐很棒", "user_id", 100001L, "target_comment_id", -1L, "time", 1000L));
        server.save();
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        HomeTestSupport.commentRow(rows(detail), "配乐很棒").findViewById(R.id.comment_content).performClick();
        CommentDialog box = detail.detailFragment.commentDialog;
        box.setInputText("同意");
        box.sendButton.performClick();
        HomeTestSupport.idleUntil(() -> rows(detail).getAdapter().getItemCount() == 4);
        assertEquals("同意 //@Alice: 配乐很棒", ((TextView) rows(detail).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.comment_content)).getText().toString());
        HomeTestSupport.signOut();
        server.stop();
    }

    /**
     * The rows under a linked video: "+ 关注" follows the publisher, the name opens the publisher's
     * page, a comment's long press opens its menu and its 分享 shares the video.
     */
    @Test
    public void sharedLinkRowsFollowAndOpenThePublisherAndACommentsMenu() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        server.table("home_comments").add(StubServer.map("id", 7002L, "type", 1, "gcid", "", "source_id", "sv-601",
                "content", "配乐很棒", "user_id", 100001L, "target_comment_id", -1L, "time", 1000L));
        server.save();
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        HomeTestSupport.idleUntil(() -> HomeTestSupport.withText(rows(detail).getChildAt(0), "+ 关注") != null);
        RecyclerView list = rows(detail);
        HomeTestSupport.withText(list.getChildAt(0), "+ 关注").performClick();
        HomeTestSupport.idleUntil(() -> HomeTestSupport.withText(rows(detail).getChildAt(0), "已关注") != null);
        assertNotNull(HomeTestSupport.withText(list.getChildAt(0), "已关注"));
        assertTrue(server.table("home_follows").stream().anyMatch(f -> ((Number) f.get("userid")).longValue() == 100002L
                && ((Number) f.get("follow_uid")).longValue() == 200001L));

        HomeTestSupport.withText(list.getChildAt(0), "影评人小周").performClick();
        Intent publisher = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublisherActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals(200001L, publisher.getLongExtra(PublisherActivity.EXTRA_USER_ID, 0));

        HomeTestSupport.commentRow(list, "配乐很棒").performLongClick();
        HomeTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // a comment's 分享 shares the video
        HomeTestSupport.commentRow(list, "配乐很棒").findViewById(R.id.comment_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        HomeTestSupport.signOut();
        server.stop();
    }

    /** A video share's red packet closed with the back key fails the share, as its close button does. */
    @Test
    public void sharedLinkRedPacketClosedWithBackFailsTheShare() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        server.object("red_packet_config").put("enabled", true);
        server.table("home_comments").add(StubServer.map("id", 7003L, "type", 1, "gcid", "", "source_id", "sv-601",
                "content", "红包", "user_id", 100001L, "target_comment_id", -1L, "time", 1000L));
        server.save();
        ShortMovieDetailActivity detail = openLink(server, "sv-601");
        HomeTestSupport.idleUntil(() -> HomeTestSupport.commentRow(rows(detail), "红包") != null);
        HomeTestSupport.commentRow(rows(detail), "红包").findViewById(R.id.comment_share).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(ShareOperationType.COPY_URL).performClick();
        HomeTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.share_prepare_failed), toastText());
        HomeTestSupport.signOut();
        server.stop();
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
