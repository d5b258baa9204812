/*
 * Feeds choices made in the voucher dialog back into a VoucherItemView. Picking a voucher
 * delegates to selectVoucher. Picking none clears the selection, tells any change listener true,
 * and sets the no-voucher label text.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.cyvolio.downloadprovider.member.payment.voucher.dialog.VoucherSelectListener;

final class VoucherItemViewListener implements VoucherSelectListener {

    final VoucherItemView itemView;

    VoucherItemViewListener(VoucherItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onNoUseSelected() {
        itemView.clearSelectedVoucher();
        if (itemView.voucherChangeListener != null) {
            itemView.voucherChangeListener.onCheckedChanged(true);
        }
        itemView.voucherTv.setText("不使用代金劵");
    }

    @Override
    public final void onVoucherSelected(Voucher voucher) {
        itemView.selectVoucher(voucher);
    }
}
