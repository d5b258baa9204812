/*
 * A Runnable that carries an enabled and a forced flag and hands both to the listener's
 * notifyState when run. A null listener makes the run a no-op.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

final class CashCallbackNotifier implements Runnable {
	final VoucherManagerImpl manager;
	final VoucherStateListener callback;
	final boolean enabled;
	final boolean forced;

	CashCallbackNotifier(VoucherManagerImpl manager, VoucherStateListener callback, boolean enabled, boolean forced) {
		this.manager = manager;
		this.callback = callback;
		this.enabled = enabled;
		this.forced = forced;
	}

	@Override
	public final void run() {
		if (null != callback) {
			callback.notifyState(enabled, forced);
		}
	}
}
