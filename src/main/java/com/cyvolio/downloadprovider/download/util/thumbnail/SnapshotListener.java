/*
 * Watches Glide requests for a video snapshot file made by ThumbnailLoader.loadSnapshot. A failed
 * load means the file is not there yet, so a SnapshotTask is queued on the shared thread pool to
 * create it, unless loadingTasks already holds a job for the same resolved url. A successful load
 * stores a copy of the bitmap in the owner's drawableCache under the task id, which the next
 * loadSnapshot uses as its placeholder. Both callbacks return false so Glide still delivers to the
 * target.
 */
package com.cyvolio.downloadprovider.download.util.thumbnail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.util.snapshot.TaskPlaybackHolder;

import java.io.File;

final class SnapshotListener implements RequestListener<Bitmap> {
    final File file;
    final ThumbnailLoader owner;
    final TaskPlaybackHolder task;

    SnapshotListener(ThumbnailLoader loader, TaskPlaybackHolder url, File obj) {
        this.owner = loader;
        this.task = url;
        this.file = obj;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // SnapshotTask.run adds this key when it starts and removes it when it ends, so a hit here
        // means a snapshot for this media is being made now.
        if (ThumbnailLoader.loadingTasks.containsKey(ThumbnailLoader.resolveUrl(this.task.key))) {
            new StringBuilder("Wait Snapshot for ").append(ThumbnailLoader.resolveUrl(this.task.key)).append(" object: ").append(this.owner);
            return false;
        } else {
            ThreadPools.execute(new SnapshotTask(this.owner, this.task, this.file));
            return false;
        }
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap)resource;

        new StringBuilder(" onResource  ready ------------ ").append(bitmap.getWidth()).append("   height:  ").append(bitmap.getHeight()).append("  isFirst: ").append(isFirstResource);

        if(bitmap != null) {
            // The cache keeps its own immutable copy rather than the bitmap Glide hands in, which
            // Glide may reuse from its pool.
            BitmapDrawable drawable = new BitmapDrawable(BrothersApplication.getInstance().getResources(), bitmap.copy(bitmap.getConfig(), false));
            owner.drawableCache.put(task.taskInfo.getTaskId(), drawable);
        }

        return false;
    }
}
