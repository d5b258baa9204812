/*
 * Handles a failed voucher-list request for one business key by calling notifySelectChanged with
 * false for that key. The stored voucher list is not touched here.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VoucherListErrorListener implements Response.ErrorListener {

    final VoucherManagerImpl manager;
    final String bizKey;

    VoucherListErrorListener(VoucherManagerImpl manager, String bizKey) {
        this.manager = manager;
        this.bizKey = bizKey;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        VoucherManagerImpl.notifySelectChanged(manager, bizKey, false);
    }
}
