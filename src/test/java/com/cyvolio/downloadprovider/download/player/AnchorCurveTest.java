package com.cyvolio.downloadprovider.download.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorController;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** The anchor curve of a downloaded video, from the likes the server counted for its gcid. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCurveTest {

    @Test
    public void curveOfTheVideoIsDrawnOverTheControls() throws Exception {
        AppHost host = new AppHost(null);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(900000, 0));
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StubServer server = StubServer.start(StubServer.seed());
        try {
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
            DownloadVodPlayerView view = (DownloadVodPlayerView) gestures.getParent();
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
}
