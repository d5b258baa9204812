package com.cyvolio.downloadprovider.publiser.visitors.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the rows of the visitors list.
 */
public abstract class VisitViewHolder extends RecyclerView.ViewHolder {
    public VisitViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(VisitItem item);
}
