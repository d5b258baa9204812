package com.cyvolio.downloadprovider.player.xmp.snapshot;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Takes one frame of a video, a local file or a play url, at a given time, for thumbnails.
 */
public final class XmpSnapshotter {
    /** The frame taken, or a null bitmap when none could be read. */
    public static final class SnapshotResult {
        public Bitmap bitmap;
        public long timeMs;
    }

    private XmpSnapshotter() {
    }

    /**
     * The frame nearest timeMs. A non-zero searchSeconds allows any key frame within that many
     * seconds instead of the exact frame, which is quicker.
     */
    public static SnapshotResult getSnapshot(String url, long timeMs, int searchSeconds) {
        SnapshotResult result = new SnapshotResult();
        result.timeMs = timeMs;
        if (url == null || url.isEmpty()) {
            return result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            int option = searchSeconds > 0 ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST;
            result.bitmap = retriever.getFrameAtTime(timeMs * 1000L, option);
        } catch (RuntimeException e) {
            result.bitmap = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
