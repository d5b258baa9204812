/*
 * Confirm-button handler for the clear-history dialog: it starts clearing the history through
 * SearchHistoryListView.clearHistory, then dismisses the dialog held in the list view's
 * deleteDialog field.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.content.DialogInterface;

final class HistoryClearConfirmListener implements DialogInterface.OnClickListener {
    final SearchHistoryListView listView;

    HistoryClearConfirmListener(SearchHistoryListView searchHistoryListView) {
        this.listView = searchHistoryListView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SearchHistoryListView.clearHistory(this.listView);
        SearchHistoryListView.dismissDialog(this.listView.deleteDialog);
    }
}
