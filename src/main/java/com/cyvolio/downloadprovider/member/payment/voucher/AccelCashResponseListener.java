/*
 * Parses the server reply to an accelerate-voucher request. A returned voucher is stored under the
 * ACCEL_VOUCHER business key in the manager's shared vouchersByBiz map, and the outcome is posted
 * with the manager's hasCash flag. A success posts and returns without calling resetSending. A
 * failure posts and then calls resetSending.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.android.volley.Response;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class AccelCashResponseListener implements Response.Listener<JSONObject> {
	final VoucherManagerImpl manager;
	final long amount;
	final VoucherStateListener callback;

	AccelCashResponseListener(VoucherManagerImpl manager, long amount, VoucherStateListener callback) {
		this.manager = manager;
		this.amount = amount;
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject result) {
		if (result != null) {
			try {
				int resultCode = result.getInt("result");
				// Codes 0 and -3 both carry a voucher that gets stored, but only code 0 also sets
				// hasCash and records amount in lastRequestId.
				if (resultCode == 0 || resultCode == -3) {
					Voucher item = Voucher.fromJson(result.getJSONObject("data"));
					if (item != null) {
						CopyOnWriteArrayList<Voucher> vouchers = new CopyOnWriteArrayList<Voucher>();
						vouchers.add(item);
						// A new one-item list replaces any earlier list for this key instead of
						// being merged into it.
						manager.vouchersByBiz.put(VoucherBizNo.ACCEL_VOUCHER.getValue(), vouchers);
						if (resultCode == 0) {
							manager.hasCash = true;
							manager.lastRequestId = amount;
						}
						VoucherManagerImpl.postResult(manager, callback, true, manager.hasCash);
						return;
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Reached on a null reply, any other result code, a voucher that Voucher.fromJson returns
		// as null, or a JSON error.
		VoucherManagerImpl.postResult(manager, callback, false, manager.hasCash);
		VoucherManagerImpl.resetSending(manager);
	}
}
