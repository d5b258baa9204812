/*
 * Installed by ManagedCommonDialog as its real show listener: it marks the dialog's id as showing
 * in DialogDisplayManager, then forwards the event to the dialog's client listener if one was set.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.DialogInterface;

final class ManagedCommonShowListener implements DialogInterface.OnShowListener {
    final ManagedCommonDialog dialog;
    
    ManagedCommonShowListener(ManagedCommonDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DialogDisplayManager.getInstance().setShowing(this.dialog.dialogId, true);
        if(this.dialog.onShowListener != null) {
            this.dialog.onShowListener.onShow(dialogInterface);
        }
    }
}
