/*
 * Reads the state of one voucher from a server reply. Only result 0 together with codeState 0
 * passes the parsed voucher to onVoucher. A non-zero code, a JSON error or a null response goes to
 * notifyVoucherMissing instead.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;

import org.json.JSONObject;

final class VoucherStateResponseListener implements Response.Listener<JSONObject> {
	final VoucherManagerImpl manager;
	final VoucherCallback callback;

	VoucherStateResponseListener(VoucherManagerImpl manager, VoucherCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject response) {
		try {
			if (response.getInt("result") != 0) {
				VoucherManagerImpl.notifyVoucherMissing(callback);
				return;
			}
			JSONObject dataObj = response.getJSONObject("data");
			if (dataObj.getInt("codeState") != 0) {
				VoucherManagerImpl.notifyVoucherMissing(callback);
			} else {
				Voucher cashInfo = Voucher.fromJson(dataObj);
				// With a null callback the parsed voucher is simply dropped.
				if (callback != null) {
					callback.onVoucher(cashInfo);
				}
			}
		} catch (Exception e) {
			VoucherManagerImpl.notifyVoucherMissing(callback);
		}
	}
}
