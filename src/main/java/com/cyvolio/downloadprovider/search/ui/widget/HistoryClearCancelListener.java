/*
 * Cancel-button handler for the clear-history dialog: it only dismisses the list view's current
 * deleteDialog and leaves the stored history untouched.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.content.DialogInterface;

final class HistoryClearCancelListener implements DialogInterface.OnClickListener {
    final SearchHistoryListView listView;

    HistoryClearCancelListener(SearchHistoryListView searchHistoryListView) {
        this.listView = searchHistoryListView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SearchHistoryListView.dismissDialog(this.listView.deleteDialog);
    }
}
