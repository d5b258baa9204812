/*
 * Receives a success flag and a has-cash flag.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

public interface VoucherStateListener {
    void notifyState(boolean success, boolean hasCash);
}
