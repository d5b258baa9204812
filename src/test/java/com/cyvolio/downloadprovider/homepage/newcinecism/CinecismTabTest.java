package com.cyvolio.downloadprovider.homepage.newcinecism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentActivity;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.CinecismFeedItemBottomView;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.CinecismShortVideoView;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The film-review tab, shown inside a parent page of the main screen the way the home page's
 * pager holds it: it loads its sections and feed from the server when it first shows, and its
 * short-video card plays, likes and follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CinecismTabTest {
    private StubServer server;
    private AppHost host;

    /** The parent page (the home page's pager in the full app). */
    public static class ParentPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(View.generateViewId());
            return layout;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    @SuppressWarnings("unchecked")
    CinecismFragment showTab(boolean circles) throws Exception {
        Map<String, Object> settings = (Map<String, Object>) server.object("configuration").get("settings");
        ((Map<String, Object>) settings.get("home")).put("homepage_circle_switch", circles);
        host = new AppHost(null);
        FragmentActivity main = (FragmentActivity) host.launch(null, 8);
        // the circle section shows once the start's settings are in (a list that comes first is dropped)
        HomeTestSupport.idleUntil(() -> com.cyvolio.downloadprovider.config.AppConfig.getInstance().config.isCircleEnabled() == circles);
        ParentPage parent = new ParentPage();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        CinecismFragment tab = new CinecismFragment();
        parent.getChildFragmentManager().beginTransaction().add(parent.getView().getId(), tab).commitNow();
        HomeTestSupport.idleUntil(() -> tab.adapter != null && tab.adapter.getItemCount() >= (circles ? 6 : 5));
        return tab;
    }

    boolean requested(String path) {
        for (String line : server.log) {
            if (line.endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    static String keys(CinecismFragment tab) {
        int[] keys = new int[tab.adapter.getItemCount()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = tab.adapter.getItem(i).sortKey;
        }
        return Arrays.toString(keys);
    }

    @Test
    public void tabLoadsSectionsAndFeedFromTheServer() throws Exception {
        CinecismFragment tab = showTab(true);
        // the cached sections and an earlier test's feed (process-wide) can fill the tab before the server is asked
        HomeTestSupport.idleUntil(() -> requested("/static.example/json/review_circle_config.json")
                && requested("/api.example/cinecismfusion/v3/cinecism_rcmd") && tab.hasRefreshedTop && tab.hasRefreshedBottom);
        assertTrue(requested("/api.example/tab/api/recommend/list"));
        assertTrue(requested("/static.example/json/review_circle_config.json"));
        assertTrue(requested("/api.example/cinecismfusion/v3/cinecism_rcmd"));
        // banners, circles and hot films first, then a cover review, a picture review and the short video
        assertEquals("[0, 1, 2, 3, 4, 5]", keys(tab));
        assertEquals(2, ((List<?>) tab.adapter.getItem(0).payload).size());
        assertEquals(2, ((List<?>) tab.adapter.getItem(1).payload).size());
        assertTrue(tab.hasRefreshedTop && tab.hasRefreshedBottom);

        // a circle of the list opens its circle page
        HomeTestSupport.idleUntil(() -> circles(tab) != null && circles(tab).getChildCount() > 0);
        circles(tab).getChildAt(0).performClick();
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.homepage.quanzi.CircleDetailActivity", opened.getComponent().getClassName());
        assertEquals("q-1", opened.getStringExtra("circle_id"));
    }

    /**
     * On a tall screen (a tablet upright) a refresh, then a swipe to the end that loads the next
     * page, each laid out by the window: each row shows its own item.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void refreshThenLoadMoreEachRowShowsItsOwnItem() throws Exception {
        CinecismFragment tab = showTab(false);
        HomeTestSupport.idleUntil(() -> tab.hasRefreshedTop && tab.hasRefreshedBottom && !tab.recyclerView.isRefreshing);
        tab.recyclerView.refresh();
        HomeTestSupport.idleUntil(() -> !tab.recyclerView.isRefreshing && !tab.recyclerView.isLayoutRequested());
        // the next page brings a second short video
        Map<String, Object> video = new HashMap<>(server.table("home_short_videos").get(0));
        video.put("movieid", "sv-602");
        video.put("title", "夜行列车预告");
        server.table("home_short_videos").add(video);
        server.table("home_cinecism_feed").add(StubServer.map("res_type", "short_video", "res_id", "sv-602"));
        long t = SystemClock.uptimeMillis();
        int[][] swipe = {{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        for (int i = 0; i < swipe.length; i++) {
            tab.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * i, swipe[i][0], 400, swipe[i][1], 0));
        }
        HomeTestSupport.idleUntil(() -> tab.adapter.getItemCount() == 6 && !tab.recyclerView.isLayoutRequested());
        tab.recyclerView.scrollToPosition(6);
        HomeTestSupport.idleUntil(() -> !tab.recyclerView.isLayoutRequested());
        TextView title = (TextView) tab.layoutManager.findViewByPosition(6).findViewById(R.id.tv_video_title);
        assertEquals("夜行列车预告", title.getText().toString());
    }

    /** A review's cover opens the picture viewer, which counts its one picture as "1/1". */
    @Test
    public void coverOpensViewerCountingItsPictures() throws Exception {
        CinecismFragment tab = showTab(false);
        HomeTestSupport.layout(tab.getActivity());
        tab.getView().findViewById(R.id.cinecism_item_cover).performClick();
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SimplePreviewActivity.class.getName(), opened.getComponent().getClassName());
        SimplePreviewActivity viewer = (SimplePreviewActivity) host.start(opened);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.album_image_count)).getText().toString());
    }

    /** The first hot film of the tab opens its detail page, loaded and laid out. */
    Activity openHotFilm(CinecismFragment tab) throws Exception {
        HomeTestSupport.layout(tab.getActivity());
        ViewGroup hot = (ViewGroup) tab.getView().findViewById(R.id.cinecism_hot_recycleview);
        hot.getChildAt(0).performClick();
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CinecismMovieDetailActivityNew.class.getName(), opened.getComponent().getClassName());
        Activity movie = host.start(opened);
        HomeTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(movie);
            return "远航".contentEquals(((TextView) movie.findViewById(R.id.movie_title)).getText());
        });
        return movie;
    }

    /** 推荐 on a film opens the short-comment dialog, which sends the comment with its rating. */
    @Test
    public void recommendOpensShortCommentDialogThatSends() throws Exception {
        CinecismFragment tab = showTab(false);
        HomeTestSupport.signIn("alice", "alice-pass");
        Activity movie = openHotFilm(tab);
        movie.findViewById(R.id.movie_recommend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_content)).setText("海上的风浪拍得很真实，值得一看。");
        dialog.findViewById(R.id.short_comment_send).performClick();
        List<Map<String, Object>> comments = server.table("home_short_comments");
        HomeTestSupport.idleUntil(() -> comments.size() == 2);
        assertEquals("海上的风浪拍得很真实，值得一看。", comments.get(1).get("content"));
        assertEquals("501", comments.get(1).get("media_id"));
        Map<String, Object> score = server.table("home_movie_scores").get(0);
        assertEquals(1L, ((Number) score.get("user_evaluation")).longValue());
    }

    /** A film's "all short comments" lists that film's short comments. */
    @Test
    public void allShortCommentsListTheFilmsComments() throws Exception {
        Activity movie = openHotFilm(showTab(false));
        HomeTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(movie);
            return movie.findViewById(R.id.comment_more) != null;
        });
        // the last parts of the page came in after the check: the page is laid out again at a phone's size
        HomeTestSupport.layout(movie);
        movie.findViewById(R.id.comment_more).performClick();
        Intent opened = shadowOf(movie).getNextStartedActivity();
        assertEquals(CinecismCommentActivity.class.getName(), opened.getComponent().getClassName());
        Activity list = host.start(opened);
        ArrayList<View> shown = new ArrayList<>();
        HomeTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(list);
            list.getWindow().getDecorView().findViewsWithText(shown, "海上的镜头太美了，值得二刷。", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertEquals(1, shown.size());
    }

    static ViewGroup circles(CinecismFragment tab) {
        return (ViewGroup) tab.getView().findViewById(R.id.cinecism_circle_recycleview);
    }

    CinecismShortVideoView showVideoCard(CinecismFragment tab) throws Exception {
        tab.recyclerView.scrollToPosition(tab.adapter.getItemCount() - 1 + tab.recyclerView.getHeaderViewsCount());
        HomeTestSupport.idleUntil(() -> find(tab.recyclerView) != null);
        // the window manager's part: the shown window tells its views they are visible
        tab.getActivity().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return find(tab.recyclerView);
    }

    static CinecismShortVideoView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CinecismShortVideoView) {
                return (CinecismShortVideoView) child;
            }
        }
        return null;
    }

    @Test
    public void shortVideoCardPlaysOnMobileDataOnlyWhenAllowedAndCountsLikeAndShare() throws Exception {
        CinecismShortVideoView card = showVideoCard(showTab(false));
        assertNotNull(card);
        CinecismFeedItemBottomView bar = (CinecismFeedItemBottomView) card.findViewById(R.id.layout_bottom_bar);
        assertEquals("40", bar.getNiceNumTextView().getText().toString());

        // the test network is mobile data: the cover tap asks first, and only "继续播放" plays
        card.findViewById(R.id.iv_video_preview).performClick();
        assertNull(card.getPlayer());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertNotNull(card.getPlayer());
        assertEquals(View.GONE, card.findViewById(R.id.iv_video_preview).getVisibility());
        assertEquals("https://media.example/sv/601.mp4", card.getPlayer().getCurrentItem().playUrl);

        bar.getNiceImageView().performClick();
        HomeTestSupport.idleUntil(() -> "41".contentEquals(bar.getNiceNumTextView().getText()));
        assertEquals("41", bar.getNiceNumTextView().getText().toString());
        assertEquals(1, server.table("home_likes").size());
        assertEquals("sv-601", server.table("home_likes").get(0).get("res_id"));
        // a second tap sends nothing
        bar.getNiceImageView().performClick();
        AppHost.idle();
        assertEquals(1, server.table("home_likes").size());

        // sharing the link counts one share on the server and on the card
        bar.getShareTextView().performClick();
        Dialog shareDialog = ShadowDialog.getLatestDialog();
        shareDialog.getWindow().getDecorView().findViewWithTag(ShareOperationType.COPY_URL).performClick();
        HomeTestSupport.idleUntil(() -> !server.table("home_shares").isEmpty());
        assertEquals("sv-601", server.table("home_shares").get(0).get("res_id"));
        assertEquals("1", bar.getShareTextView().getText().toString());
    }

    @Test
    public void followFromTheFinishedVideoAsksForLoginFirst() throws Exception {
        CinecismFragment tab = showTab(false);
        CinecismShortVideoView card = showVideoCard(tab);
        ViewGroup share = (ViewGroup) card.findViewById(R.id.layout_share);
        TextView follow = (TextView) share.getChildAt(2);
        follow.performClick();
        AppHost.idle();
        assertNotNull(shadowOf(tab.getActivity()).getNextStartedActivity());
        int before = server.table("home_follows").size();

        HomeTestSupport.signIn("alice", "alice-pass");
        follow.performClick();
        HomeTestSupport.idleUntil(() -> server.table("home_follows").size() > before);
        Map<String, Object> row = server.table("home_follows").get(before);
        assertEquals(200001L, ((Number) row.get("follow_uid")).longValue());
    }
}
