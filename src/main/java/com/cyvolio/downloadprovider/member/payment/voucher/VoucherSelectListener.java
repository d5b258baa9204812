/*
 * Receives a business number and a selected flag.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

public interface VoucherSelectListener {
    void onSelected(String bizno, boolean selected);
}
