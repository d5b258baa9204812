/*
 * Contract for voucher handling in payments. It covers loading vouchers per business number,
 * reading the accelerator voucher, fetching and sending cash, deciding which vouchers fit an
 * amount, business type and number, and registering selection listeners.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import java.util.List;

public interface VoucherManager {
    Voucher getAcceleratorVoucher();
    List<Voucher> getUsableVouchers(float bizamount, int type, String bizno);
    void loadVouchers(VoucherBizNo serviceid);
    void fetchCashInfo(VoucherStateListener listener);
    void sendCash(VoucherStateListener listener, long spaceType);
    void addListener(VoucherSelectListener listener);
    void checkCashNo(String str);
    void queryCashDetail(String cashno, VoucherCallback callback);
    boolean isUsable(float bizamount, int bizType, String bizno, Voucher voucher);
    boolean hasUsable(float bizamount, int bizType, String bizno, List<Voucher> mvvVouchers);
    void removeListener(VoucherSelectListener listener);
}
