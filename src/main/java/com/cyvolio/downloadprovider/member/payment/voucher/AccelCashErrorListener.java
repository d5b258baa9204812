/*
 * Reports a failed accelerate-voucher request. It posts failure to the callback through the
 * manager, passing along the manager's current hasCash flag, and then calls resetSending.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AccelCashErrorListener implements Response.ErrorListener {
	final VoucherManagerImpl manager;
	final VoucherStateListener callback;

	AccelCashErrorListener(VoucherManagerImpl manager, VoucherStateListener callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		VoucherManagerImpl.postResult(manager, callback, false, manager.hasCash);
		VoucherManagerImpl.resetSending(manager);
	}
}
