/*
 * Single-method callback that receives a looked-up voucher, or null.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

public interface VoucherCallback {
    void onVoucher(Voucher voucher);
}
