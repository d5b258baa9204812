/*
 * Handles a long press on a data row by calling the adapter's long-click listener, which takes no
 * arguments, and returns that listener's result.
 */
package com.cyvolio.downloadprovider.member.payment.ui.recycler;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final HeaderFooterAdapter adapter;
    final BaseViewHolder holder;

    ItemLongClickListener(HeaderFooterAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        if (this.adapter.itemLongClickListener != null) {
            HeaderFooterAdapter.OnItemLongClickListener listener = this.adapter.itemLongClickListener;
            this.holder.getLayoutPosition();
            this.adapter.getHeaderCount();
            return listener.onItemLongClick();
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
