package com.cyvolio.downloadprovider.search.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A paged list: the items, then, while there are items and more may come, a footer row (view
 * type -1) that asks for the next page when it comes into view; it also passes the page's
 * pause/resume/visibility on to the rows' reports.
 */
public abstract class SearchListAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_FOOTER = -1;

    protected final List<T> items = new ArrayList<>();
    protected final LoadMoreSupport loadMoreSupport;
    protected final boolean enableReload;
    protected boolean paused;
    protected boolean hidden;

    public SearchListAdapterBase(LoadMoreSupport.OnLoadMoreListener listener, boolean enableReload) {
        this.loadMoreSupport = new LoadMoreSupport(listener);
        this.enableReload = enableReload;
    }

    public int getViewType(int position) {
        return position >= items.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() || !loadMoreSupport.hasMore ? items.size() : items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerBaseViewHolder) {
            ((RecyclerBaseViewHolder) holder).bind(getItem(position));
        }
        loadMoreSupport.onPositionShown(position, getItemCount());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < items.size()) {
            onItemExposed(position, true);
        }
    }

    public void setData(Collection<? extends T> data, boolean hasMore) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        loadMoreSupport.onLoadFinished(hasMore);
        notifyDataSetChanged();
    }

    public void appendData(Collection<? extends T> data, boolean hasMore) {
        if (data != null) {
            items.addAll(data);
        }
        loadMoreSupport.onLoadFinished(hasMore);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public void onItemExposed(int position, boolean showing) {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onHiddenChanged(boolean isHidden) {
        hidden = isHidden;
    }
}
