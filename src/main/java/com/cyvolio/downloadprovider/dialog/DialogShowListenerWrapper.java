/*
 * Show listener installed by AppBaseDialog: when the dialog shows, it first calls the dialog's
 * onShown hook and then forwards the event to the dialog's stored client listener, if one is set.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.DialogInterface;

final class DialogShowListenerWrapper implements DialogInterface.OnShowListener {
    final AppBaseDialog dialog;
    
    DialogShowListenerWrapper(AppBaseDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.onShown();
        if(((AppBaseDialog)this.dialog).onShowListener != null) {
            ((AppBaseDialog)this.dialog).onShowListener.onShow(dialogInterface);
        }
    }
}
