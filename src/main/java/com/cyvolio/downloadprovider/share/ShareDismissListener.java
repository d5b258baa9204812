/*
 * Dismiss listener for share dialogs: it calls dismiss on the dialog interface, then notifies the
 * ShareCallback through onDialogDismiss, skipping the notice when the callback is null.
 */
package com.cyvolio.downloadprovider.share;

import android.content.DialogInterface;

import com.cyvolio.downloadprovidershare.ShareCallback;

public final class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ShareManager shareManager;
    final ShareCallback callback;

    public ShareDismissListener(ShareManager shareManager, ShareCallback shareCallback) {
        this.shareManager = shareManager;
        this.callback = shareCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (this.callback != null) {
            this.callback.onDialogDismiss();
        }
    }
}
