/*
 * Confirm button handler for ProtocolDialog: it calls the dialog's onConfirmListener with the
 * value 1, so that listener must be set before any tap.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

final class ProtocolConfirmListener implements View.OnClickListener {
    final ProtocolDialog dialog;
    
    ProtocolConfirmListener(ProtocolDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        this.dialog.onConfirmListener.onClick(this.dialog, 1);
    }
}
