/*
 * Wraps another RecyclerView adapter and adds one footer row after its items. While the footer can
 * be shown, getItemCount adds one and the position past the inner items reports a reserved footer
 * view type. Every other call goes to the inner adapter with the same position. Binding the footer
 * calls the load-more listener. On GridLayoutManager the footer spans the full row through
 * FullSpanCallback and SpanSizeLookupWrapper; on StaggeredGridLayoutManager it uses the full-span
 * flag.
 */
package com.cyvolio.video.common.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.video.home.R;

/**
 * <p> 包装一层，增加加载更多的功能
 */
public final class LoadMoreAdapter extends Adapter<ViewHolder> {

    /**
     * Inner positions equal outer positions because the footer always comes last.
     */
    private Adapter innerAdapter;
    private boolean loadMoreEnabled = true;
    public OnLoadMoreListener loadMoreListener;

    public View footerView;
    /**
     * Layout inflated when footerView cannot be reused; it defaults to common_view_load_more.
     */
    public int footerLayoutRes;
    /**
     * Optional label written into the footer's common_tv_load_more view on bind; null leaves the
     * layout's own text.
     */
    private String loadMoreText;

    public LoadMoreAdapter(Adapter adapter) {
        this.innerAdapter = adapter;
        this.footerLayoutRes = R.layout.common_view_load_more;
    }

    /**
     * 是否允许显示脚部
     *
     * @return boolean
     */
    private boolean shouldShowFooter() {
        // An empty inner adapter gets no footer, so an empty list never calls the load-more
        // listener.
        return loadMoreEnabled && (footerView != null || footerLayoutRes != 0) && innerAdapter != null && innerAdapter.getItemCount() > 0;
    }

    final boolean isFooterPosition(int listPosition) {
        // Example: with 10 inner items and the footer shown, only position 10 is the footer.
        return shouldShowFooter() && listPosition >= innerAdapter.getItemCount();
    }

    @Override
    public final int getItemCount() {
        int count = innerAdapter.getItemCount();
        if (shouldShowFooter()) {
            count++;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            // This type must differ from every view type the inner adapter returns, or
            // onCreateViewHolder would give its items a footer holder.
            return Integer.MAX_VALUE - 2; // footer view type
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final SpanSizeHolder.SpanSizeCallback spanCallback = new FullSpanCallback(this);
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            // The grid's existing lookup is kept inside the wrapper, so inner items keep their
            // spans and only the footer is widened.
            gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupWrapper(spanCallback, gridLayoutManager, originalLookup));
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (isFooterPosition(position)) {
            if (loadMoreText != null) {
                TextView footerTitle = viewHolder.itemView.findViewById(R.id.common_tv_load_more);
                if (footerTitle != null) footerTitle.setText(loadMoreText);
            }
            // 只有可见的时候才加载更多
            if (loadMoreListener != null) {
                // This runs on each bind of the footer, which can repeat as it scrolls in and out
                // of view.
                loadMoreListener.onLoadMore();
            }
        } else {
            innerAdapter.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == Integer.MAX_VALUE - 2) {
            CommonViewHolder loadMoreViewHolder;
            // A detached footerView is wrapped directly; one that already has a parent cannot be
            // added again.
            if (footerView != null && footerView.getParent() == null) {
                loadMoreViewHolder = CommonViewHolder.fromView(viewGroup.getContext(), footerView);
            } else {
                loadMoreViewHolder = CommonViewHolder.inflate(viewGroup.getContext(), viewGroup, footerLayoutRes);
                // The inflated footer is kept and reused when a footer holder is created again while
                // it has no parent; otherwise a new one is inflated.
                footerView = loadMoreViewHolder.itemView;
            }
            return loadMoreViewHolder;
        } else {
            return innerAdapter.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        if (isFooterPosition(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // StaggeredGridLayoutManager has no span lookup, so full width is requested on the
            // footer's own layout params.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams stagLayoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                stagLayoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * 加载更多监听
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
