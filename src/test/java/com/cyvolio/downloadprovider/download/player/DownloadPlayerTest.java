package com.cyvolio.downloadprovider.download.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordStore;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/**
 * The download player of a finished task, opened the way the task list opens it (PlayerLauncher):
 * controls, gestures, picking another video, the stop poster ad.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPlayerTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost(null);
        // every file plays as a 2-minute video; the phone is on Wi-Fi (no mobile-data question)
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static TaskInfo finishedTask(long id, String title) throws Exception {
        File video = Files.createTempFile("movie", ".mp4").toFile();
        Files.write(video.toPath(), new byte[2048]);
        TaskInfo task = new TaskInfo();
        task.mTaskId = id;
        task.mTitle = title;
        task.mLocalFileName = video.getPath();
        task.mFileSize = 2048;
        task.mTaskStatus = 8;
        return task;
    }

    /** Opens the player from context as the task list's play button does; the player view. */
    private DownloadVodPlayerView open(Context context, TaskInfo task) throws Exception {
        PlayerLauncher.launch(context, task, "download_list");
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        if (started == null && context instanceof Activity) {
            started = shadowOf((Activity) context).getNextStartedActivity();
        }
        assertNotNull(started);
        Activity player = host.start(started);
        View gestures = player.findViewById(R.id.player_gesture_view);
        assertNotNull(gestures);
        AppHost.advance(100);
        return (DownloadVodPlayerView) gestures.getParent();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float x = fromX + (toX - fromX) * i / 10;
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 240, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 80, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 110, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void finishedTaskOpensInTheDownloadPlayerWithItsControls() throws Exception {
        Activity main = host.launch(null, 8);
        // the battery as the system's sticky broadcast tells it: 45 of 50, charging
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        AppHost.app().sendStickyBroadcast(battery);

        DownloadVodPlayerView view = open(main, finishedTask(31, "movie.mp4"));
        PlaybackInfo playback = view.getPlayerContext().getPlaybackInfo();
        assertEquals(31L, playback.getCurrentTaskId());
        assertTrue(playback.isPlaying());
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_top_view_group).getVisibility());
        assertEquals("90% \u5145\u7535\u4e2d", ((TextView) view.findViewById(R.id.player_battery_text)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_power_time_layout).getVisibility());
        // first use in full screen: the guide is over the player; a tap closes it
        View tip = view.findViewById(R.id.iv_first_use_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        // the controls go after 5 s with no touch
        AppHost.advance(6000);
        assertEquals(View.GONE, view.findViewById(R.id.player_top_view_group).getVisibility());
        // back in the top bar leaves the player
        view.findViewById(R.id.player_top_back).performClick();
        assertTrue(((Activity) view.getContext()).isFinishing());
    }

    @Test
    public void onMobileDataADownloadedFilePlaysWithoutAsking() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ThunderXmpPlayer.setMobilePlayAllowed(false);
        Activity main = host.launch(null, 8);
        DownloadVodPlayerView view = open(main, finishedTask(33, "local.mp4"));
        assertTrue(view.getPlayerContext().getPlaybackInfo().isPlaying());
    }

    @Test
    public void dragsSeekAndSetTheVolume() throws Exception {
        DownloadVodPlayerView view = open(AppHost.app(), finishedTask(32, "a.mp4"));
        View gestures = view.findViewById(R.id.player_gesture_view);
        int w = gestures.getWidth();
        int h = gestures.getHeight();
        assertTrue(w > 0 && h > 0);
        AudioManager audio = (AudioManager) AppHost.app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // up over half the height on the right half: half the range louder
        drag(gestures, w * 0.8f, h * 0.8f, w * 0.8f, h * 0.3f);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue("volume " + volume, volume >= 2 + max / 2 - 1 && volume <= max);

        // right over 0.8 of the width (the first step of the drag only picks the kind): a width is
        // the whole 2-minute video, so the play goes 70 to 96 s on
        PlaybackInfo playback = view.getPlayerContext().getPlaybackInfo();
        drag(gestures, w * 0.1f, h * 0.5f, w * 0.9f, h * 0.5f);
        AppHost.idle();
        int position = playback.getPosition();
        assertTrue("position " + position, position >= 70000 && position <= 97000);
        assertEquals(View.GONE, view.findViewById(R.id.player_gesture_center_pop_view).getVisibility());
    }

    /** Downloads the link's file in the engine until it is finished; its task. */
    private static TaskInfo download(String url) throws Exception {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        DownloadTaskManager.createTask(url, url.substring(url.lastIndexOf('/') + 1), new TaskStatInfo("manual/test", url, ""), null);
        for (long end = System.currentTimeMillis() + 60000; (manager.getTaskIdByUrl(url) == -1 || manager.getTaskInfo(manager.getTaskIdByUrl(url)).getTaskStatus() != 8) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            manager.taskScheduler.getTaskManager().refreshTasks();
            AppHost.idle();
        }
        return manager.getTaskInfo(manager.getTaskIdByUrl(url));
    }

    @Test
    public void selectVideoListsTheDownloadsAsLocalAndPlaysThePickedOne() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            server.table("download_files").add(StubServer.map("name", "second.mp4", "size", 4096, "text", "second-video-"));
            Activity main = host.launch(null, 8);
            TaskInfo first = download("https://dl.example/sample.mp4");
            TaskInfo second = download("https://dl.example/second.mp4");
            DownloadVodPlayerView view = open(main, first);
            PlaybackInfo playback = view.getPlayerContext().getPlaybackInfo();
            View select = view.findViewById(R.id.vod_select_video);
            assertEquals(View.VISIBLE, select.getVisibility());
            select.performClick();
            RecyclerView rows = (RecyclerView) shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.select_video_view);
            AppHost.waitUntil(() -> rows.getAdapter().getItemCount() >= 2, 30000);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            assertEquals(2, rows.getChildCount());
            View other = rows.getChildAt(1);
            assertEquals("second.mp4", ((TextView) other.findViewById(R.id.select_video_title)).getText().toString());
            assertTrue(((TextView) other.findViewById(R.id.select_video_info)).getText().toString().endsWith("/本地播放"));
            other.performClick();
            AppHost.advance(100);
            assertEquals(second.getTaskId(), playback.getCurrentTaskId());
            assertTrue(playback.isPlaying());
            // the title follows the picked video
            assertEquals("second.mp4", ((TextView) ((Activity) view.getContext()).findViewById(R.id.vod_player_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void selectVideoShowsARecordWithNoDurationAsStarted() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            server.table("download_files").add(StubServer.map("name", "second.mp4", "size", 4096, "text", "second-video-"));
            Activity main = host.launch(null, 8);
            TaskInfo first = download("https://dl.example/sample.mp4");
            TaskInfo second = download("https://dl.example/second.mp4");
            // the second video was played 30 s into before its length was known
            VideoPlayRecord record = new VideoPlayRecord();
            record.playUrl = second.mLocalFileName;
            record.name = "second.mp4";
            record.playedTime = 30000;
            record.duration = 0;
            record.lastPlayTimestamp = System.currentTimeMillis();
            record.setRecordType(VideoPlayRecord.RECORD_TYPE.TAG_LONG_VIDEO);
            PlayRecordManager.getInstance().saveRecord(record);
            assertTrue(AppHost.waitUntil(() -> PlayRecordStore.getInstance().queryRecord(second.mLocalFileName) != null, 30000));
            DownloadVodPlayerView view = open(main, first);
            view.findViewById(R.id.vod_select_video).performClick();
            RecyclerView rows = (RecyclerView) shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.select_video_view);
            assertTrue(AppHost.waitUntil(() -> rows.getAdapter().getItemCount() >= 2, 30000));
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            assertEquals(2, rows.getChildCount());
            assertEquals("播放到1%", ((TextView) rows.getChildAt(1).findViewById(R.id.select_video_play_info)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void pausingByDoubleTapShowsTheStopPosterAd() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            DownloadVodPlayerView view = open(AppHost.app(), finishedTask(35, "b.mp4"));
            PlaybackInfo playback = view.getPlayerContext().getPlaybackInfo();
            assertTrue(playback.isPlaying());
            View gestures = view.findViewById(R.id.player_gesture_view);
            doubleTap(gestures, gestures.getWidth() / 2f, gestures.getHeight() / 2f);
            assertTrue(playback.isPaused());
            View ad = view.findViewById(R.id.stop_ad_root_view);
            AppHost.waitUntil(() -> ad.getVisibility() == View.VISIBLE, 30000);
            boolean asked = false;
            for (String line : server.log) {
                asked |= line.startsWith("GET /ad.example/v1/ads");
            }
            assertTrue(asked);
            assertEquals(View.VISIBLE, ad.getVisibility());
            // a double tap plays on; the ad goes with the first play time
            doubleTap(gestures, gestures.getWidth() / 2f, gestures.getHeight() / 2f);
            assertTrue(playback.isPlaying());
            AppHost.advance(1000);
            assertEquals(View.GONE, ad.getVisibility());
        } finally {
            server.stop();
        }
    }
}
