/*
 * Parses the reply to an accelerate-voucher update. Only result 0 with a voucher that parses to
 * non-null replaces the ACCEL_VOUCHER entry in the manager's vouchersByBiz map and posts success.
 * Every other case, including a null reply or a JSON error, posts failure. The last flag posted is
 * always false, and hasCash and resetSending are left alone.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新加速代金券结果
 */
final class AccelCashUpdateListener implements Response.Listener<JSONObject> {
    final VoucherManagerImpl manager;
    final VoucherStateListener callback;

    AccelCashUpdateListener(VoucherManagerImpl manager, VoucherStateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (response != null) {
            try {
                int result = response.getInt("result");
                if (result == 0) {
                    JSONObject dataObj = response.getJSONObject("data");
                    Voucher item = Voucher.fromJson(dataObj);
                    if (item != null) {
                        CopyOnWriteArrayList<Voucher> vouchers = new CopyOnWriteArrayList<Voucher>();
                        vouchers.add(item);
                        // A fresh list replaces the old one, so no earlier accelerate voucher
                        // stays alongside the new one.
                        manager.vouchersByBiz.put(VoucherBizNo.ACCEL_VOUCHER.getValue(), vouchers);
                        VoucherManagerImpl.postResult(manager, callback, true, false);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        VoucherManagerImpl.postResult(manager, callback, false, false);
    }
}
