/*
 * Reports a failed accelerate-voucher update by posting failure with false as the last flag.
 * Unlike the request error path, it neither reads hasCash nor calls resetSending.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AccelCashUpdateErrorListener implements Response.ErrorListener {
    final VoucherManagerImpl manager;
    final VoucherStateListener callback;

    AccelCashUpdateErrorListener(VoucherManagerImpl manager, VoucherStateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        VoucherManagerImpl.postResult(manager, callback, false, false);
    }
}
