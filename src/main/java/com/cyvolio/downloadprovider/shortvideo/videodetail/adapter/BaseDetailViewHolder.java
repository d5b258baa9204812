/*
 * Base RecyclerView holder for the detail list. The adapter builds a subclass for each view type
 * and calls bindData with the item at the bound position.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

public abstract class BaseDetailViewHolder extends RecyclerView.ViewHolder {
    public abstract void bindData(DetailItem item);

    public BaseDetailViewHolder(View itemView) {
        super(itemView);
    }
}
