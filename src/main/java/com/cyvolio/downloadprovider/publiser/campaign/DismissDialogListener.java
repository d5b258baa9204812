/*
 * Dialog button handler that only dismisses the dialog; the stored activity is not used when
 * clicked.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;
    DismissDialogListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
