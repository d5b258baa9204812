package com.cyvolio.downloadprovider.search.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over mDatas whose rows are RecyclerBaseViewHolders; subclasses give the view
 * type of a position and create the holders.
 */
public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ContextProvider {
        Context getContext();
    }

    protected final ContextProvider contextProvider;
    protected final LayoutInflater inflater;
    protected final LayoutInflater mInflater;
    protected final List<Object> mDatas = new ArrayList<>();

    public RecyclerBaseAdapter(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
        this.inflater = LayoutInflater.from(contextProvider.getContext());
        this.mInflater = inflater;
    }

    public abstract int getViewType(int position);

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    public Object getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerBaseViewHolder) {
            ((RecyclerBaseViewHolder) holder).bind(getItem(position));
        }
    }

    public void setItems(Collection<?> items) {
        mDatas.clear();
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<?> items) {
        if (items != null && !items.isEmpty()) {
            mDatas.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
