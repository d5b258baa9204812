/*
 * Forwards each dismissal of the tip dialog to its listener with the current reportClose flag,
 * then resets the flag to true so the next showing reports a close again.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.content.DialogInterface;

final class TipDismissListener implements DialogInterface.OnDismissListener {
    final TouchTipDialog dialog;

    TipDismissListener(TouchTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (dialog.listener != null) {
            dialog.listener.onDismiss(dialog.renewInfo, dialog.reportClose);
        }

        // 重置为true，下次弹窗关闭时也要上报关闭
        dialog.reportClose = true;
    }
}
