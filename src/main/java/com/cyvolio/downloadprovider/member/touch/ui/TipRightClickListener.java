/*
 * Handles the right tip button the same way as the left one: passes its trimmed text, the dialog's
 * MemberTouch and its tag URL to the listener, then dismisses.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

final class TipRightClickListener implements View.OnClickListener {
    final TouchTipDialog dialog;

    TipRightClickListener(TouchTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The tag holds the URL string set when the dialog was filled; reportClose is cleared
        // before dismiss so no close is reported.
        if (dialog.listener != null) {
            dialog.listener.onRightClick(dialog.rightButton.getText().toString().trim(), dialog.renewInfo,
                    (String) dialog.rightButton.getTag());
        }

        // 不需要再上报关闭
        dialog.reportClose = false;
        // 关闭弹窗
        dialog.dismiss();
    }
}
