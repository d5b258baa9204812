package com.cyvolio.downloadprovider.vodnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPreviewHelper;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordStore;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 28: a downloaded video opens in the player; a task whose file is gone shows the error. A
 * page opened for a task whose file is not there yet plays it once it comes, or shows the error
 * when the task fails.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerActivityNewTest {

    private static VodPlayerActivityNew open(TaskInfo task) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VodPlayerActivityNew.startVodPlayer(list, task, null, "download_list");
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(VodPlayerActivityNew.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VodPlayerActivityNew.class, started).setup().get();
    }

    @Test
    public void finishedTaskPlaysItsFile() throws Exception {
        File video = Files.createTempFile("movie", ".mp4").toFile();
        Files.write(video.toPath(), new byte[2048]);
        TaskInfo task = new TaskInfo();
        task.mTaskId = 12;
        task.mTitle = "movie.mp4";
        task.mLocalFileName = video.getPath();
        task.mFileSize = 2048;

        VodPlayerActivityNew player = open(task);
        assertEquals("movie.mp4", ((TextView) player.findViewById(R.id.vod_player_title)).getText().toString());
        assertEquals(12L, player.taskId);
        assertEquals("download_list", player.from);
        assertEquals(View.VISIBLE, player.findViewById(R.id.vod_player_video).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.vod_player_error).getVisibility());
    }

    @Test
    public void previewShowsTheFilesName() throws Exception {
        File video = Files.createTempFile("clip", ".mp4").toFile();
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewHelper.openPreview(publish, new VideoFile(video.getPath()));
        VodPlayerActivityNew player = Robolectric.buildActivity(VodPlayerActivityNew.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        assertEquals("预览：" + video.getName(), ((TextView) player.findViewById(R.id.vod_player_title)).getText().toString());
    }

    @Test
    public void missingFileShowsTheError() {
        TaskInfo task = new TaskInfo();
        task.mTaskId = 13;
        task.mTitle = "gone.mp4";
        task.mLocalFileName = new File(System.getProperty("java.io.tmpdir"), "no-such-video.mp4").getPath();
        VodPlayerActivityNew player = open(task);
        assertEquals(View.VISIBLE, player.findViewById(R.id.vod_player_error).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.vod_player_video).getVisibility());
    }

    /**
     * From the start: USER tab, 播放记录, a tap on the one record (of url, whose task is gone); the
     * player it opens.
     */
    private static VodPlayerActivityNew playHistoryRecord(String url) throws Exception {
        PlayRecordStore.getInstance().deleteAll();
        VideoPlayRecord record = new VideoPlayRecord();
        record.playUrl = url;
        record.name = "Late film";
        record.duration = 100;
        record.lastPlayTimestamp = 1000L;
        record.setRecordType(VideoPlayRecord.RECORD_TYPE.TAG_SHORT_VIDEO);
        PlayRecordManager.getInstance().saveRecord(record);
        PersonalTestSupport.idleUntil(() -> PlayRecordStore.getInstance().queryRecord(url) != null);
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        RecyclerView grids = (RecyclerView) main.findViewById(R.id.rv_list);
        PersonalTestSupport.idleUntil(() -> grids.getChildCount() > 0);
        assertEquals("播放记录", ((TextView) grids.getChildAt(0).findViewById(R.id.user_grid_title)).getText().toString());
        grids.getChildAt(0).performClick();
        Activity history = PersonalTestSupport.open(host, main);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.play_record_list);
        PersonalTestSupport.idleUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        PersonalTestSupport.idleUntil(() -> shadowOf(history).peekNextStartedActivity() != null);
        return (VodPlayerActivityNew) PersonalTestSupport.open(host, history);
    }

    @Test
    public void historyRecordOfALocalFilePlaysTheFile() throws Exception {
        File video = Files.createTempFile("home", ".mp4").toFile();
        Files.write(video.toPath(), new byte[2048]);
        StubServer server = StubServer.start(StubServer.seed());
        try {
            VodPlayerActivityNew player = playHistoryRecord(video.getPath());
            assertEquals(video.getPath(), player.path);
            assertEquals(View.VISIBLE, player.findViewById(R.id.vod_player_video).getVisibility());
            assertEquals(-1L, DownloadTaskManager.getInstance().getTaskIdByUrl(video.getPath()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void historyRecordOfASlowSourcePlaysItsNewTaskOnceTheFileComes() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        StubServer server = StubServer.start(StubServer.seed());
        try {
            // the source answers after about 2 s
            server.table("download_files").add(StubServer.map("name", "late.mp4", "size", 16000L, "text", "late film ", "wait", 2000L));
            String url = "http://dl.example/late.mp4";
            VodPlayerActivityNew player = playHistoryRecord(url);
            long taskId = DownloadTaskManager.getInstance().getTaskIdByUrl(url);
            assertEquals(taskId, player.taskId);
            assertEquals(View.GONE, player.findViewById(R.id.vod_player_error).getVisibility());

            PersonalTestSupport.idleUntil(() -> player.downloadPlayer != null);
            assertNotNull("the task's file plays", player.downloadPlayer);
            assertEquals(8, DownloadTaskManager.getInstance().getTaskInfo(taskId).getTaskStatus());
            assertEquals(taskId, player.downloadPlayer.getPlaybackInfo().getCurrentTaskId());
            assertTrue(player.downloadPlayer.getPlaybackInfo().isPlaying());
            assertEquals(View.GONE, player.findViewById(R.id.vod_player_error).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void historyRecordOfADeadSourceShowsTheError() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            // no route has it: 404
            String url = "http://gone.example/dead.mp4";
            VodPlayerActivityNew player = playHistoryRecord(url);
            long taskId = DownloadTaskManager.getInstance().getTaskIdByUrl(url);
            PersonalTestSupport.idleUntil(() -> DownloadTaskManager.getInstance().getTaskInfo(taskId).getTaskStatus() == 16
                    && player.findViewById(R.id.vod_player_error).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, player.findViewById(R.id.vod_player_error).getVisibility());
            assertEquals(View.GONE, player.findViewById(R.id.vod_player_video).getVisibility());
            assertNull(player.downloadPlayer);
        } finally {
            server.stop();
        }
    }
}
