package com.cyvolio.downloadprovider.vodnew.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Job 28, the VOD engine: a downloaded file is opened, played, paused; results move the state. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreTest {
    private static VodTaskInfo task(String path) {
        TaskInfo info = new TaskInfo();
        info.mTaskId = 5;
        info.mLocalFileName = path;
        return new VodTaskInfo(info, null, "download_list", true);
    }

    @Test
    public void opensPlaysAndPausesADownloadedFile() {
        String path = "/sdcard/movie.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlayerCore core = new PlayerCore();
        List<String> events = new ArrayList<>();
        core.setOnPreparedListener(p -> events.add("prepared"));

        core.setDataSource(task(path));
        assertEquals(4, core.getStateCode());
        core.prepare(core.taskInfo.videoInfo.mLocalFileName);
        assertEquals(6, core.getStateCode());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[prepared]", events.toString());
        assertEquals(2, core.getStateCode());
        assertTrue(core.isPlaying());
        assertEquals(60000, core.getDuration());
        core.pause();
        assertEquals(3, core.getStateCode());
        core.start();
        assertEquals(2, core.getStateCode());
    }

    @Test
    public void completionAndErrorsMoveTheState() {
        PlayerCore core = new PlayerCore();
        List<String> events = new ArrayList<>();
        core.setOnCompleteListener(p -> events.add("complete"));
        core.setOnErrorListener((p, code, reason) -> events.add("error " + code));

        new PlayCompleteListener(core).onPlayComplete("0x0");
        assertEquals(5, core.getStateCode());
        assertEquals(7, core.getPlayState());
        new PlayCompleteListener(core).onPlayComplete("0x26");
        assertEquals(7, core.getStateCode());
        assertEquals(6, core.getPlayState());
        assertEquals("[complete, error 0x26]", events.toString());
    }

    @Test
    public void aLoopingVideoStartsAgainWhenItEnds() {
        String path = "/sdcard/loop.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayerCore core = new PlayerCore();
        List<String> events = new ArrayList<>();
        core.setOnCompleteListener(p -> events.add("complete"));
        core.setLooping(true);
        core.setDataSource(task(path));
        core.prepare(path);
        shadowOf(Looper.getMainLooper()).idle();
        core.vodPlayer.getMediaPlayer().pause();

        new PlayCompleteListener(core).onPlayComplete("0x0");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(core.isPlaying());
        assertEquals("[]", events.toString());
    }
}
