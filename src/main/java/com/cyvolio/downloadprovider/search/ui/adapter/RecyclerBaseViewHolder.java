package com.cyvolio.downloadprovider.search.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a RecyclerBaseAdapter; the adapter hands it its item through bind.
 */
public abstract class RecyclerBaseViewHolder extends RecyclerView.ViewHolder {
    public RecyclerBaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Binds the row's item; rows that name this step bindData override that instead. */
    public void bind(Object data) {
        bindData(data);
    }

    public void bindData(Object data) {
    }
}
