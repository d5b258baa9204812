/*
 * Handles the left tip button: passes its trimmed text, the dialog's MemberTouch and its tag URL
 * to the listener, then dismisses without a close report.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

final class TipLeftClickListener implements View.OnClickListener {
    final TouchTipDialog dialog;

    TipLeftClickListener(TouchTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The listener runs before dismiss, while the dialog still holds renewInfo; reportClose is
        // cleared before dismiss because the dismiss listener reads it.
        if (dialog.listener != null) {
            dialog.listener.onLeftClick(dialog.leftButton.getText().toString().trim(), dialog.renewInfo,
                    (String) dialog.leftButton.getTag());
        }

        // 不需要再上报关闭
        dialog.reportClose = false;
        // 关闭弹窗
        dialog.dismiss();
    }
}
