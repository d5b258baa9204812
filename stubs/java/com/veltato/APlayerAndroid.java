// Stand-in for the native APlayer SDK's player class (com.veltato.APlayerAndroid). The native engine
// is not available here: this keeps the members the app calls, plays through android.media.MediaPlayer
// and answers pre-open requests from the file's metadata.
package com.veltato;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class APlayerAndroid {
    /** getConfig key of the byte position the player has read up to. */
    public static final int CONFIGID_READPOSITION = 31;

    private static final Map<String, Thread> PRE_OPENS = new ConcurrentHashMap<>();

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private volatile long readPosition;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private volatile int bufferPercent;
    private volatile int mediaDuration;

    /** The buffered percent of a media of durationMs that the MediaPlayer reported. */
    public void setBufferPercent(int percent, int durationMs) {
        bufferPercent = Math.max(0, Math.min(100, percent));
        mediaDuration = Math.max(0, durationMs);
    }

    /** The position (ms) buffered up to. */
    public int getBufferPosition() {
        return (int) ((long) mediaDuration * bufferPercent / 100);
    }

    public String getConfig(int configId) {
        if (configId == CONFIGID_READPOSITION) {
            return String.valueOf(readPosition);
        }
        return "";
    }

    public static void preOpen(String path, OnPreOpenProgressListener listener, int position) {
        preOpen(path, false, 0, listener, position);
    }

    /** Reads the media's duration on a worker thread and reports it, then 100 percent. */
    public static void preOpen(final String path, boolean force, int mode, final OnPreOpenProgressListener listener, int position) {
        if (path == null || listener == null) {
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> info = new HashMap<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (duration != null) {
                        info.put("Duration-MS", duration);
                    }
                } catch (Exception e) {
                    Log.e("APlayerAndroid", "preOpen " + e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                if (PRE_OPENS.remove(path) == null) {
                    return;
                }
                listener.preOpenMediaInfo(info);
                listener.preOpenProgress(info.isEmpty() ? 0 : 100);
            }
        }, "aplayer-preopen");
        PRE_OPENS.put(path, worker);
        worker.start();
    }

    public static void closePreOpen(String path) {
        if (path != null) {
            PRE_OPENS.remove(path);
        }
    }

    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class StatisticsInfo {
        public int droppedFrames;
        public int bitrate;
        public int networkSpeed;
    }

    public abstract static class OnPreOpenProgressListener {
        public abstract int preOpenMediaInfo(Map<String, String> info);

        public abstract int preOpenProgress(int progress);
    }
}
