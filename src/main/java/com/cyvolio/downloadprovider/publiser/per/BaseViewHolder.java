package com.cyvolio.downloadprovider.publiser.per;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row type of a publisher-page or likes list.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(PersonalItem<T> item);
}
