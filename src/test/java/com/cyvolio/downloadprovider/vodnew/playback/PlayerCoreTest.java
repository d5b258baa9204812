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
        core.setDataSource(task(path));
        assertEquals(4, core.state.getStateCode());
        core.prepare(core.taskInfo.videoInfo.mLocalFileName);
        assertEquals(6, core.state.getStateCode());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, core.state.getStateCode());
        assertTrue(core.isPlaying());
        core.pause();
        assertEquals(3, core.state.getStateCode());
        core.start();
        assertEquals(2, core.state.getStateCode());
    }

    @Test
    public void completionAndErrorsMoveTheState() {
        PlayerCore core = new PlayerCore();
        List<String> events = new ArrayList<>();
        core.setOnErrorListener((p, code, reason) -> events.add("error " + code));

        new PlayCompleteListener(core).onPlayComplete("0x0");
        assertEquals(5, core.state.getStateCode());
        assertEquals(7, core.stateHolder.getState());
        new PlayCompleteListener(core).onPlayComplete("0x26");
        assertEquals(7, core.state.getStateCode());
        assertEquals(6, core.stateHolder.getState());
        assertEquals("[error 0x26]", events.toString());
    }
}
