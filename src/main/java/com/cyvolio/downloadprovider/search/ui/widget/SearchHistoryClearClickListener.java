/*
 * Handles a tap on the clear-history control by building a fresh confirmation dialog, wiring its
 * confirm and cancel buttons to the clear and dismiss listeners, and storing it in the list view's
 * deleteDialog field, which those listeners later dismiss.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.view.View;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.downloadprovider.lite.R;

public final class SearchHistoryClearClickListener implements View.OnClickListener {
    final SearchHistoryListView listView;

    public SearchHistoryClearClickListener(SearchHistoryListView searchHistoryListView) {
        this.listView = searchHistoryListView;
    }

    @Override
    public final void onClick(View v) {
        // Any earlier dialog is dismissed first, so a repeated tap does not leave an older one on
        // screen once the field is overwritten.
        SearchHistoryListView.dismissDialog(this.listView.deleteDialog);
        this.listView.deleteDialog = new CommonAlertDialog(this.listView.getContext(), (byte) 0);
        this.listView.deleteDialog.setContentText(this.listView.getContext().getString(R.string.search_history_delete_title));
        this.listView.deleteDialog.setConfirmText(this.listView.getContext().getString(R.string.search_history_delete_confirm));
        this.listView.deleteDialog.setCancelText(this.listView.getContext().getString(R.string.search_history_delete_cancel));
        this.listView.deleteDialog.setConfirmListener(new HistoryClearConfirmListener(this.listView));
        this.listView.deleteDialog.setCancelListener(new HistoryClearCancelListener(this.listView));
        this.listView.deleteDialog.show();
    }
}
