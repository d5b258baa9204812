/*
 * Ends a speed-list fetch: clears the service's loading flag, even for a null result, so
 * fetchSpeedList can send again, then forwards the result.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

final class SpeedListCallback implements ResultCallback<SpeedListInfo> {
	final SpeedServiceImpl service;
	final SpeedCallback<SpeedListInfo> callback;

	SpeedListCallback(SpeedServiceImpl service, SpeedCallback<SpeedListInfo> callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object initiator, SpeedListInfo result) {
		service.loading = false;
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
