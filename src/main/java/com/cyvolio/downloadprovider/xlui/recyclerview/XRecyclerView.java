package com.cyvolio.downloadprovider.xlui.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A RecyclerView with pull-to-refresh (a header line shown while refreshing, pulled down from the top) and
 * load-more (a footer shown when the last item comes into view). The adapter given to setAdapter is wrapped in
 * a WrapAdapter, so positions seen by item decorations are shifted by getHeaderViewsCount().
 */
public class XRecyclerView extends RecyclerView {
    /** Pull distance (dp) that starts a refresh. */
    private static final float PULL_DP = 60f;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Same as LoadingListener (the name some callers use). */
    public interface OnLoadListener extends LoadingListener {
    }

    public boolean isRefreshing;
    public boolean isLoadingMore;
    /** The load-more in progress; callers that finish a load themselves clear it. */
    public boolean isLoadingData;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean supportRemoveRepeatView;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private final TextView refreshHeader;
    private final LoadingMoreFooterView footerView;
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setText("正在刷新...");
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshHeader.setVisibility(GONE);
        footerView = new LoadingMoreFooterView(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            footerView.setState(LoadingMoreFooterView.STATE_COMPLETE);
        }
    }

    /** When set, a view that the adapter hands back while still attached elsewhere is taken off its old parent. */
    public void setSupportRemoveRepeatView(boolean support) {
        this.supportRemoveRepeatView = support;
    }

    public void setLoadingBackgroundColor(int color) {
        refreshHeader.setBackgroundColor(color);
        footerView.setBackgroundColor(color);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        isLoadingMore = false;
        isLoadingData = false;
        footerView.setState(noMore ? LoadingMoreFooterView.STATE_NO_MORE : LoadingMoreFooterView.STATE_COMPLETE);
    }

    /** Ends paging and shows the no-more footer; a list with no items at all (total 0) shows no footer. */
    public void showNoMore(int total) {
        setNoMore(true);
        if (total <= 0) {
            footerView.setVisibility(GONE);
        }
    }

    public int getHeaderViewsCount() {
        return 1;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter, refreshHeader, footerView);
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter != null && WrapAdapter.isSpecialViewType(wrapAdapter.getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return inner == null ? 1 : inner.getSpanSize(Math.max(0, position - 1));
                }
            });
        }
    }

    /** Shows the refresh header and asks the listener to refresh. */
    public void refresh() {
        if (isRefreshing || loadingListener == null) {
            return;
        }
        isRefreshing = true;
        noMore = false;
        refreshHeader.setVisibility(VISIBLE);
        scrollToPosition(0);
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        isRefreshing = false;
        refreshHeader.setVisibility(GONE);
        footerView.setState(noMore ? LoadingMoreFooterView.STATE_NO_MORE : LoadingMoreFooterView.STATE_COMPLETE);
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
        isLoadingData = false;
        footerView.setState(noMore ? LoadingMoreFooterView.STATE_NO_MORE : LoadingMoreFooterView.STATE_COMPLETE);
    }

    /** A refresh or load-more finished with data. */
    public void onLoadSuccess() {
        if (isRefreshing) {
            refreshComplete();
        }
        if (isLoadingMore) {
            loadMoreComplete();
        }
    }

    /** A refresh or load-more failed: the footer offers to try again. */
    public void onLoadFailure() {
        boolean wasLoadingMore = isLoadingMore;
        isRefreshing = false;
        isLoadingMore = false;
        isLoadingData = false;
        refreshHeader.setVisibility(GONE);
        footerView.setState(wasLoadingMore ? LoadingMoreFooterView.STATE_FAILED : LoadingMoreFooterView.STATE_COMPLETE);
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : into) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || isLoadingData
                || isRefreshing || noMore || wrapAdapter == null) {
            return;
        }
        int last = lastVisiblePosition();
        // the footer is the last position; reaching it (or the item before it) loads more
        if (last >= wrapAdapter.getItemCount() - 2 && wrapAdapter.getItemCount() > 2) {
            isLoadingMore = true;
            isLoadingData = true;
            footerView.setState(LoadingMoreFooterView.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    private boolean atTop() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition() <= 1;
    }

    /** The pull starts at every touch down, also one that an item takes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && pullRefreshEnabled && atTop()
                        && e.getRawY() - downY > PULL_DP * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
