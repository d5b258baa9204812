/*
 * Receives a voucher-list reply for one business key and passes the parsing to a VoucherListParser
 * task on ThreadPools, so this callback returns at once. The parser reads manager and bizKey back
 * from this listener.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;
import com.cyvolio.common.concurrent.ThreadPools;

import org.json.JSONObject;

final class VoucherListResponseListener implements Response.Listener<JSONObject> {

    final VoucherManagerImpl manager;
    final String bizKey;

    VoucherListResponseListener(VoucherManagerImpl manager, String bizKey) {
        this.manager = manager;
        this.bizKey = bizKey;
    }

    @Override
    public final void onResponse(JSONObject response) {
        ThreadPools.execute(new VoucherListParser(this, response));
    }
}
