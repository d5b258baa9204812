/*
 * Alert dialog gated by DialogDisplayManager under its public dialogId, which stays -1 unless a
 * caller assigns it. show only checks permission; ManagedBaseShowListener sets the showing flag
 * once the window really appears, and dismiss clears that flag before dismissing.
 * setOnShowListener only stores the client listener, so the internal listener stays installed.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvolio.common.dialog.CommonAlertDialog;

public final class ManagedBaseDialog extends CommonAlertDialog {
    public int dialogId;
    DialogInterface.OnShowListener onShowListener;
    
    public ManagedBaseDialog(@NonNull Context context) {
        super(context);
        this.dialogId = -1;
        super.setOnShowListener(new ManagedBaseShowListener(this));
    }
    
    @Override
    public final void dismiss() {
        DialogDisplayManager.getInstance().setShowing(this.dialogId, false);
        super.dismiss();
    }
    
    @Override
    public final void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
    }
    
    @Override
    public final void show() {
        if(DialogDisplayManager.getInstance().isDialogAllowed(this.dialogId)) {
            super.show();
        }
    }
}
