/*
 * Adapts the network layer's two-argument result callback to a one-argument SpeedCallback,
 * dropping the initiator and ignoring a null target.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

final class KeyRequestCallback implements ResultCallback<KeyInfo> {
	final KeyRequest request;
	final SpeedCallback<KeyInfo> callback;

	KeyRequestCallback(KeyRequest request, SpeedCallback<KeyInfo> callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object initiator, KeyInfo result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
