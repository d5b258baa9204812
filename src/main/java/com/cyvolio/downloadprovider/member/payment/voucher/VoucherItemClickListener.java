/*
 * Opens the voucher picker when a voucher row view is clicked. The dialog is built on the first
 * click, cached in the view's voucherDialog field, and given the view's select listener. Every
 * click then refills it with the view's current vouchers and selection, shows it, and reports the
 * list-show event.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.voucher.dialog.VoucherListDialog;

final class VoucherItemClickListener implements View.OnClickListener {

    final VoucherItemView itemView;

    VoucherItemClickListener(VoucherItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        if (itemView.voucherDialog == null) {
            Context context = itemView.getContext();
            AppConfig.getInstance();
            itemView.voucherDialog = new VoucherListDialog(context);
            // The select listener is attached only at creation, so a later change to
            // voucherSelectListener does not reach an existing dialog.
            itemView.voucherDialog.setSelectListener(itemView.voucherSelectListener);
        }
        itemView.voucherDialog.showVouchers(itemView.vouchers, itemView.selectedVoucher);
        itemView.voucherDialog.display();
        PayEventReporter.reportVoucherListShow();
    }
}
