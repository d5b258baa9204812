package com.cyvolio.downloadprovider.xlui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Wraps an adapter with one refresh header before its items and one load-more footer after them; the two take
 * view types that the wrapped adapter must not use.
 */
public class WrapAdapter extends HeaderFooterAdapter {
    public static final int TYPE_REFRESH_HEADER = 100001;
    public static final int TYPE_LOADING_FOOTER = 100002;

    final RecyclerView.Adapter adapter;
    private final View header;
    private final View footer;

    static final class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public WrapAdapter(RecyclerView.Adapter adapter, View header, View footer) {
        this.adapter = adapter;
        this.header = header;
        this.footer = footer;
    }

    public static boolean isSpecialViewType(int viewType) {
        return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOADING_FOOTER;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_LOADING_FOOTER;
        }
        return adapter.getItemViewType(position - 1);
    }

    @Override
    public long getItemId(int position) {
        if (position == 0 || position == getItemCount() - 1) {
            return RecyclerView.NO_ID;
        }
        return adapter.getItemId(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new SimpleViewHolder(header);
        }
        if (viewType == TYPE_LOADING_FOOTER) {
            return new SimpleViewHolder(footer);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isSpecialViewType(holder.getItemViewType())) {
            adapter.onBindViewHolder(holder, position - 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isSpecialViewType(holder.getItemViewType())) {
            adapter.onBindViewHolder(holder, position - 1, payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!isSpecialViewType(holder.getItemViewType())) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!isSpecialViewType(holder.getItemViewType())) {
            adapter.onViewRecycled(holder);
        }
    }
}
