package com.cyvolio.downloadprovider.player.xmp;

/**
 * A PlayItem started from a feed row: where in the feed it sits, and whether it is a live stream
 * (no seeking, no end).
 */
public class XmpPlayerConfig extends PlayItem {
    public FeedPosition feedPosition;
    public boolean liveStream;

    public XmpPlayerConfig(String videoId, String playUrl, String title) {
        super(videoId, playUrl, title);
    }

    /** The row's index in the feed (-1 when it is not in the feed). */
    public static final class FeedPosition {
        public final int position;

        public FeedPosition(int position) {
            this.position = position;
        }
    }
}
