/*
 * Handles a tap on a voucher row in the list dialog. Tapping a voucher other than the selected one
 * marks it in the adapter, reports it to any select listener, and dismisses the dialog. Tapping
 * the already selected voucher does nothing, and the dialog stays open.
 */
package com.cyvolio.downloadprovider.member.payment.voucher.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final VoucherListDialog dialog;

    ItemClickListener(VoucherListDialog voucherListDialog) {
        dialog = voucherListDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Voucher data = (Voucher) parent.getItemAtPosition(position);
        String no = data.voucherNo;
        if (!TextUtils.equals(no, dialog.adapter.selectedNo)) {
            dialog.adapter.selectNo(no);
            if (dialog.selectListener != null) {
                dialog.selectListener.onVoucherSelected(data);
            }
            dialog.dismiss();
        }
    }
}
