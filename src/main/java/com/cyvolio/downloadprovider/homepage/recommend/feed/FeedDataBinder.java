package com.cyvolio.downloadprovider.homepage.recommend.feed;

/**
 * Hands fresh data of a short video to the card showing it: the newest card registers itself as the
 * callback, and whoever updates a FeedVideoItemModel calls bind.
 */
public final class FeedDataBinder {
    private FeedDataBinder() {
    }

    /** Receives a model whose data changed. */
    public interface BindCallback {
        void onBindData(FeedVideoItemModel model);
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
