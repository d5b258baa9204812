/*
 * Handles the dialog's no-voucher option. It notifies the select listener first, then clears the
 * adapter selection by passing null, and then dismisses the dialog.
 */
package com.cyvolio.downloadprovider.member.payment.voucher.dialog;

import android.view.View;

final class NoUseClickListener implements View.OnClickListener {
    final VoucherListDialog dialog;

    NoUseClickListener(VoucherListDialog voucherListDialog) {
        dialog = voucherListDialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.selectListener != null) {
            dialog.selectListener.onNoUseSelected();
        }
        dialog.adapter.selectNo(null);
        dialog.dismiss();
    }
}
