/*
 * Closes the tip dialog from its cancel icon without changing reportClose, so the dismiss callback
 * still reports a close.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

final class TipCancelClickListener implements View.OnClickListener {
    final TouchTipDialog dialog;

    TipCancelClickListener(TouchTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 关闭弹窗
        dialog.dismiss();
    }
}
