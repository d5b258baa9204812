/*
 * Cancel listener for the delete dialog: when the dialog is cancelled, for example by the back
 * key, it dismisses the dialog.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.content.DialogInterface;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final CollectionAndHistoryFragment fragment;
    final CommonAlertDialog dialog;

    public DismissOnCancelListener(CollectionAndHistoryFragment fragment, CommonAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.dialog.dismiss();
    }
}
