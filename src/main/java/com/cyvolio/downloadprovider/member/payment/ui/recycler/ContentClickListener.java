/*
 * Forwards a click on a holder's content child to the adapter's child-click listener, if one is
 * set, along with the item's data index.
 */
package com.cyvolio.downloadprovider.member.payment.ui.recycler;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {
    final BaseViewHolder holder;

    ContentClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.holder.adapter.itemChildClickListener != null) {
            // The header occupies a row, so with a header, layout position 3 is data item 2.
            this.holder.adapter.itemChildClickListener.onItemChildClick(this.holder.adapter, this.holder.getLayoutPosition() - this.holder.adapter.getHeaderCount());
        }
    }
}
