package com.cyvolio.downloadprovider.vodnew.player;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * An opened media source of the player. It can cut a frame at a position (for the seek preview),
 * given back as a PlaySource holding the frame and its size; and it can be held back from playing
 * (e.g. while a pre-roll is shown).
 */
public class PlaySource {
    public final String path;
    public Bitmap frame;
    public int width;
    public int height;
    private volatile boolean playEnabled = true;

    public PlaySource(String path) {
        this.path = path;
    }

    public void enablePlay(boolean enable) {
        playEnabled = enable;
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    /**
     * The frame nearest to positionMs, scaled to fit width x height keeping its aspect ratio;
     * null when the source has no file or no frame can be read there.
     */
    public PlaySource cutFrame(long positionMs, int width, int height) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap full = retriever.getFrameAtTime(Math.max(0, positionMs) * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (full == null) {
                return null;
            }
            PlaySource result = new PlaySource(path);
            result.width = full.getWidth();
            result.height = full.getHeight();
            if (width > 0 && height > 0 && result.width > 0 && result.height > 0) {
                float scale = Math.min((float) width / result.width, (float) height / result.height);
                result.frame = Bitmap.createScaledBitmap(full, Math.max(1, (int) (result.width * scale)),
                        Math.max(1, (int) (result.height * scale)), true);
            } else {
                result.frame = full;
            }
            return result;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
