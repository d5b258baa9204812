/*
 * Operations a voucher picker dialog offers its owner: filling the list and marking a selection,
 * attaching a select listener, showing, closing, and clearing the selection.
 */
package com.cyvolio.downloadprovider.member.payment.voucher.dialog;

import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;

import java.util.List;

public interface VoucherDialog {
    void close();

    void clearSelection();

    void display();

    void setSelectListener(VoucherSelectListener listener);

    void showVouchers(List<Voucher> vouchers, Voucher selected);
}
