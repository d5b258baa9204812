/*
 * Checkbox dialog whose two strings are passed straight to its parent, gated by
 * DialogDisplayManager under its public dialogId, which is -1 unless assigned. show only asks
 * permission; ManagedCommonShowListener marks the dialog showing when the window appears, and
 * dismiss clears that flag first. setOnShowListener only stores the client listener, so the
 * internal one stays in place.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import com.cyvolio.common.commonview.dialog.CommonCheckBoxDialog;

public final class ManagedCommonDialog extends CommonCheckBoxDialog {
    public int dialogId;
    DialogInterface.OnShowListener onShowListener;
    
    public ManagedCommonDialog(Context context, String first, String second) {
        super(context, first, second);
        this.dialogId = -1;
        super.setOnShowListener(new ManagedCommonShowListener(this));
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
