package com.cyvolio.downloadprovider.search.ui.adapter;

/**
 * Asks for the next page when the list shows its last row.
 */
public final class LoadMoreSupport {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final OnLoadMoreListener listener;
    private boolean loading;
    boolean hasMore = true;

    public LoadMoreSupport(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Called when position is bound; the last position starts one load at a time. */
    public void onPositionShown(int position, int count) {
        if (listener != null && hasMore && !loading && count > 0 && position >= count - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void onLoadFinished(boolean hasMore) {
        this.loading = false;
        this.hasMore = hasMore;
    }
}
