/*
 * Callback from the voucher dialog, with one method for choosing no voucher and one for choosing a
 * given voucher.
 */
package com.cyvolio.downloadprovider.member.payment.voucher.dialog;

import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;

public interface VoucherSelectListener {
    void onNoUseSelected();

    void onVoucherSelected(Voucher cashInfo);
}
