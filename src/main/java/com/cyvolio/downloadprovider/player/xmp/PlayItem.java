package com.cyvolio.downloadprovider.player.xmp;

/**
 * One video to play in a ThunderXmpPlayer: its id, url and title, how it is started and the
 * counts kept while it plays.
 */
public class PlayItem {
    public String videoId;
    public String playUrl;
    public String title;
    public String reportId;
    public String adType;
    public boolean autoPlay;
    public boolean loop;
    public int startPosition;
    public int playCount;
    XmpMediaPlayer.BufferingState bufferingState;

    public PlayItem(String videoId, String playUrl, String title) {
        this.videoId = videoId;
        this.playUrl = playUrl;
        this.title = title;
        this.reportId = videoId;
    }

    /** The sound state the item was played with. */
    public static final class VolumeInfo {
        public final boolean muted;
        public final String from;

        public VolumeInfo(boolean muted, String from) {
            this.muted = muted;
            this.from = from;
        }

        @Override
        public String toString() {
            return "VolumeInfo{muted=" + muted + ", from=" + from + "}";
        }
    }
}
