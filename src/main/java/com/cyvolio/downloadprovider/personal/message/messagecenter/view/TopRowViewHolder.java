/*
 * Hosts a nested RecyclerView for the top row; bind only swaps in the adapter carried by the
 * TopRowItem, so that item owns the grid's contents.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.TopRowItem;

public final class TopRowViewHolder extends BaseMessageViewHolder {
    private RecyclerView recyclerView;

    @Override
    public final void bind(MessageItem data) {
        TopRowItem item = (TopRowItem) data;
        this.recyclerView.setAdapter(item.adapter);
    }

    public TopRowViewHolder(View itemView) {
        super(itemView);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_top_row);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setFocusableInTouchMode(false);
        // GridLayoutManager with 4 spans, orientation 1 (VERTICAL), not reversed: for example, 6
        // items fill one row of 4 and a second row of 2.
        this.recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4, 1, false));
    }
}
