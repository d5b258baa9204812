package com.cyvolio.downloadprovider.member.payment.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of a BaseListAdapter: the row view and the child views already looked up, by id.
 */
public final class ViewHolder {
    public final View itemView;
    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
