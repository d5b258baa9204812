/*
 * Forwards a tap on a data row to the adapter's item-click listener, if one is set, passing layout
 * position minus header count as the data index.
 */
package com.cyvolio.downloadprovider.member.payment.ui.recycler;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final HeaderFooterAdapter adapter;
    final BaseViewHolder holder;

    ItemClickListener(HeaderFooterAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(this.holder.getLayoutPosition() - this.adapter.getHeaderCount());
        }
    }
}
