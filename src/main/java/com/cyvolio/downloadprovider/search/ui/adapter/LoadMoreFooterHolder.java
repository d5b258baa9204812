package com.cyvolio.downloadprovider.search.ui.adapter;

import android.view.View;

/**
 * The "loading more" row at the end of a paged list.
 */
public class LoadMoreFooterHolder extends RecyclerBaseViewHolder {
    public LoadMoreFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data) {
        itemView.setVisibility(View.VISIBLE);
    }
}
