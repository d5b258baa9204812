/*
 * Wraps a caller's key callback so the service forgets the pending key when any reply arrives,
 * even a null one, which lets a later fetch for the same task go out.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;

/**
 * Key验证数据查询回调
 *
 */
final class KeyFetchCallback implements SpeedCallback<KeyInfo> {
	final SpeedServiceImpl service;
	final String key;
	final SpeedCallback<KeyInfo> callback;

	KeyFetchCallback(SpeedServiceImpl service, String key, SpeedCallback<KeyInfo> callback) {
		this.service = service;
		this.key = key;
		this.callback = callback;
	}

	@Override
	public final void onResult(KeyInfo result) {
		service.pendingKeys.remove(key);
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
