/*
 * Click handler for the dialog's cancel text. It only dismisses the dialog and leaves the adapter
 * selection and the select listener unchanged.
 */
package com.cyvolio.downloadprovider.member.payment.voucher.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final VoucherListDialog dialog;

    CancelClickListener(VoucherListDialog voucherListDialog) {
        dialog = voucherListDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
