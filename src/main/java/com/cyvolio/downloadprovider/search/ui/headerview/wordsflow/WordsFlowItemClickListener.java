/*
 * Turns a plain View click into ItemClickListener.onItemClick carrying the clicked
 * WordsFlowItemView, so listeners get the item and its data rather than a bare View; long clicks
 * are not forwarded.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.wordsflow;

import android.view.View;

final class WordsFlowItemClickListener implements View.OnClickListener {
    final WordsFlowItemView item;
    final BaseWordsFlowLayout.ItemClickListener listener;

    WordsFlowItemClickListener(WordsFlowItemView item, BaseWordsFlowLayout.ItemClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(item);
    }
}
