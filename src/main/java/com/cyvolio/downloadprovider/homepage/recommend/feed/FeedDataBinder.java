package com.cyvolio.downloadprovider.homepage.recommend.feed;

/**
 * Keeps the short-video card that asked for fresh data of its video: the newest card registers itself as the callback.
 */
public final class FeedDataBinder {
    private FeedDataBinder() {
    }

    /** The card that asked for fresh data. */
    public interface BindCallback {
    }

    public static final class Holder {
        private static final Holder INSTANCE = new Holder();
        public BindCallback bindDataCallback;

        private Holder() {
        }

        public static Holder getInstance() {
            return INSTANCE;
        }
    }
}
