/*
 * Generates a video frame snapshot for one task off the UI thread. While it runs it is registered
 * in loadingTasks under the resolved url, which SnapshotListener checks before queuing a
 * duplicate, and the finally block removes it on every exit. A frame from XmpSnapshotter is saved
 * as JPEG to the target file, the TaskPlaybackHolder is posted on the default EventBus, and older
 * snapshot files for the same url are then deleted.
 */
package com.cyvolio.downloadprovider.download.util.thumbnail;

import android.graphics.Bitmap;

import com.cyvolio.common.androidutil.ImageSaver;
import com.cyvolio.downloadprovider.download.util.snapshot.TaskPlaybackHolder;
import com.cyvolio.downloadprovider.download.util.snapshot.TaskSnapshotDir;
import com.cyvolio.downloadprovider.player.xmp.snapshot.XmpSnapshotter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

final class SnapshotTask implements Runnable {
    final File file;
    final ThumbnailLoader owner;
    final TaskPlaybackHolder task;

    SnapshotTask(ThumbnailLoader loader, TaskPlaybackHolder task, File obj) {
        this.owner = loader;
        this.task = task;
        this.file = obj;
    }

    @Override
    public final void run() {
        ThumbnailLoader.loadingTasks.put(ThumbnailLoader.resolveUrl(this.task.key), this);
        try {
            String playUrl = this.task.key;
            long start = System.currentTimeMillis();

            XmpSnapshotter.SnapshotResult result;
            // With a recorded played time the frame is taken there; otherwise a fixed position of
            // 5000 is requested with a non-zero third argument.
            if (task.playedTime > 0) {
                result = XmpSnapshotter.getSnapshot(playUrl, this.task.playedTime, 0);
            } else {
                result = XmpSnapshotter.getSnapshot(playUrl, 5000L, 0x1E);
            }

            long end = System.currentTimeMillis() - start;
            new StringBuilder("cost:   ").append(end).append("  ").append(playUrl);
            // A null result writes nothing and posts nothing, so the next request for the file
            // fails again and queues another attempt.
            if (result == null || result.bitmap == null) {
                new StringBuilder(" loadFailed: ").append(ThumbnailLoader.resolveUrl(playUrl)).append(" into ").append(this.file.getName()).append(" form ").append(playUrl);
            } else {
                new StringBuilder("byVideoPlayedTime: Done - Get Snapshot for ").append(ThumbnailLoader
                        .resolveUrl(playUrl)).append(" into ").append(this.file.getName()).append(" form ").append(playUrl);
                if (!TaskSnapshotDir.getSnapshotDir().exists()) {
                    TaskSnapshotDir.getSnapshotDir().mkdirs();
                }

                // Order matters: the file exists before subscribers see the event, and
                // deleteOldSnapshots keeps only the file with this exact name.
                ImageSaver.saveBitmap(this.file, result.bitmap, Bitmap.CompressFormat.JPEG);
                EventBus.getDefault().post(this.task);
                ThumbnailLoader.deleteOldSnapshots(this.file);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            ThumbnailLoader.loadingTasks.remove(ThumbnailLoader.resolveUrl(this.task.key));
        }
    }
}
