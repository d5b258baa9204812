package com.cyvolio.downloadprovider.vodnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPreviewHelper;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job 28: a downloaded video opens in the player; a task whose file is gone shows the error. */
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
}
