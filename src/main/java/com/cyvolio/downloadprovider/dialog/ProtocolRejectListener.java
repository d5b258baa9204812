/*
 * Reject button handler for ProtocolDialog: it ends the whole process with System.exit(0) instead
 * of just dismissing the dialog.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

final class ProtocolRejectListener implements View.OnClickListener {
    final ProtocolDialog dialog;
    
    ProtocolRejectListener(ProtocolDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        System.exit(0);
    }
}
