/*
 * Handles a failed voucher-state request by calling notifyVoucherMissing with the caller's
 * callback. The response listener uses the same path for bad codes.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VoucherStateErrorListener implements Response.ErrorListener {

	final VoucherManagerImpl manager;
	final VoucherCallback callback;

	VoucherStateErrorListener(VoucherManagerImpl manager, VoucherCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		VoucherManagerImpl.notifyVoucherMissing(callback);
	}
}
