package com.cyvolio.downloadprovider.download.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The rules around the player's gestures: the screen lock, and a seek kept inside the video. */
@RunWith(RobolectricTestRunner.class)
public class PlayerLockTest {
    private AppHost host;
    private DownloadVodPlayerView view;
    private View gestures;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File video = Files.createTempFile("clip", ".mp4").toFile();
        Files.write(video.toPath(), new byte[1024]);
        TaskInfo task = new TaskInfo();
        task.mTaskId = 41;
        task.mTitle = "clip.mp4";
        task.mLocalFileName = video.getPath();
        task.mTaskStatus = 8;
        PlayerLauncher.launch(AppHost.app(), task, "download_detail");
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        Activity player = host.start(started);
        AppHost.advance(100);
        gestures = player.findViewById(R.id.player_gesture_view);
        view = (DownloadVodPlayerView) gestures.getParent();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        gestures.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            gestures.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        gestures.dispatchTouchEvent(MotionEvent.obtain(down, down + 240, MotionEvent.ACTION_UP, toX, toY, 0));
        AppHost.idle();
    }

    @Test
    public void lockedScreenTakesNoDragAndKeepsOnlyTheLockButton() {
        AudioManager audio = (AudioManager) AppHost.app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        View lock = view.findViewById(R.id.btn_lock);
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_right_view_group).getVisibility());
        lock.performClick();
        assertTrue(view.isScreenLocked());
        assertEquals(View.GONE, view.findViewById(R.id.right_btn_dlna).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.player_top_view_group).getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());

        drag(gestures.getWidth() * 0.8f, gestures.getHeight() * 0.8f, gestures.getWidth() * 0.8f, gestures.getHeight() * 0.2f);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        lock.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.right_btn_dlna).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_top_view_group).getVisibility());
        drag(gestures.getWidth() * 0.8f, gestures.getHeight() * 0.8f, gestures.getWidth() * 0.8f, gestures.getHeight() * 0.2f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);
    }

    @Test
    public void seekPastTheEndStopsAtTheEndAndBeforeTheStartAtTheStart() {
        PlaybackInfo playback = view.getPlayerContext().getPlaybackInfo();
        // a width is the whole 1-minute video: a drag over most of it from 30 s goes past the end
        playback.seekTo(30000);
        AppHost.idle();
        assertEquals(30000, playback.getPosition());
        drag(gestures.getWidth() * 0.05f, gestures.getHeight() * 0.5f, gestures.getWidth() * 0.95f, gestures.getHeight() * 0.5f);
        assertEquals(60000, playback.getPosition());
        // from 30 s again (the ended play opens there), the same drag back goes before the start
        playback.seekTo(30000);
        AppHost.idle();
        drag(gestures.getWidth() * 0.95f, gestures.getHeight() * 0.5f, gestures.getWidth() * 0.05f, gestures.getHeight() * 0.5f);
        assertEquals(0, playback.getPosition());
    }
}
