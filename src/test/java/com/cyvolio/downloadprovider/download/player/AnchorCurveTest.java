package com.cyvolio.downloadprovider.download.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorController;
import com.cyvolio.downloadprovider.download.player.anchor.widget.AnchorLineView;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

/** The anchor curve of a downloaded video, from the likes the server counted for its gcid. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCurveTest {

    /** On wifi, the finished 900 s film in the app's task list is played from its details; the player's view. */
    private static DownloadVodPlayerView playFinishedFilm(AppHost host) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(900000, 0));
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File video = Files.createTempFile("film", ".mkv").toFile();
        Files.write(video.toPath(), new byte[4096]);
        TaskInfo task = new TaskInfo();
        task.mTaskId = 51;
        task.mTitle = "film.mkv";
        task.mLocalFileName = video.getPath();
        task.mTaskStatus = 8;
        task.mGCID = "A1B2C3D4E5F6A7B8C9D0E1F2A3B4C5D6E7F8A9B0";
        // the app's task list has the finished task
        TaskCache.getInstance().updateTasks(Collections.<TaskBasicInfo>singletonList(task));
        PlayerLauncher.launch(AppHost.app(), task, "download_detail");
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        View gestures = host.start(started).findViewById(R.id.player_gesture_view);
        return (DownloadVodPlayerView) gestures.getParent();
    }

    @Test
    public void curveOfTheVideoIsDrawnOverTheControls() throws Exception {
        AppHost host = new AppHost(null);
        StubServer server = StubServer.start(StubServer.seed());
        try {
            DownloadVodPlayerView view = playFinishedFilm(host);
            AnchorController anchors = view.getPlayerContext().getAnchorController();
            assertNotNull(anchors);
            AppHost.waitUntil(() -> anchors.lineView.getVisibility() == View.VISIBLE, 30000);
            boolean asked = false;
            for (String line : server.log) {
                asked |= line.startsWith("GET /api.example/active/GetAnchorLine");
            }
            assertTrue(asked);
            assertEquals(View.VISIBLE, anchors.lineView.getVisibility());
            // the five counted percents, the top one (30 likes) highest on the line
            assertEquals(5, anchors.lineView.keyPoints.size());
            assertEquals(40f, anchors.lineView.keyPoints.get(2).x, 0f);
            assertEquals(2, anchors.actionView.status);
            assertEquals(View.VISIBLE, anchors.actionView.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void shortTapOnAMarkedPointPlaysFromThereAndKeepsIt() throws Exception {
        AppHost host = new AppHost(null);
        StubServer server = StubServer.start(StubServer.seed());
        try {
            // alice, a member, marked 40% of the film before
            for (Map<String, Object> a : server.table("accounts")) {
                if ("alice".equals(a.get("account"))) {
                    a.put("vip", StubServer.map("is_vip", 1.0, "vip_type", 2, "vip_level", 1,
                            "expire_date", LocalDate.now().plusDays(20).toString()));
                }
            }
            server.table("user_anchors").add(StubServer.map("gcid", "A1B2C3D4E5F6A7B8C9D0E1F2A3B4C5D6E7F8A9B0",
                    "userid", 100001, "progress", 40, "time", 1700000000));
            DownloadVodPlayerView view = playFinishedFilm(host);
            AnchorLineView line = view.getPlayerContext().getAnchorController().lineView;
            assertTrue(AppHost.waitUntil(line::isShown, 30000));
            // signed in there, her mark shows on the curve
            LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
            assertTrue(AppHost.waitUntil(() -> line.anchorPoints.get(40) != null, 30000));

            // the first-use guide over the player is tapped away, then a short tap on the star at 40%
            view.findViewById(R.id.iv_first_use_tip).performClick();
            int[] at = new int[2];
            line.getLocationInWindow(at);
            float x = at[0] + line.toViewX(40);
            float y = at[1] + line.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            line.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            line.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            AppHost.advance(1000);

            assertNotNull(line.anchorPoints.get(40));
            // it plays from 40% of the 900 s film on
            assertEquals(360000, view.getPlayerContext().getPlaybackInfo().getPosition(), 1500);
        } finally {
            LoginHelper.getInstance().logout(null);
            server.stop();
        }
    }
}
