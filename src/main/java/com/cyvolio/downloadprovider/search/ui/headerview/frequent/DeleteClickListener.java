/*
 * Forwards a tap on an item's delete icon to the flow layout's item listener, passing the item
 * view whose icon was tapped.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.view.View;

import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;

final class DeleteClickListener implements View.OnClickListener {
    final FrequentFlowItemView itemView;
    final BaseWordsFlowLayout.ItemClickListener listener;

    DeleteClickListener(FrequentFlowItemView itemView, BaseWordsFlowLayout.ItemClickListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The delete tap goes through onItemLongClick, which WordsFlowItemClickListener uses to
        // remove the item view and queue deletion of its stored record.
        this.listener.onItemLongClick(this.itemView);
    }
}
