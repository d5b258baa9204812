/*
 * Stores a fetched speed list as the shared config only when it passes isValid; otherwise the
 * previous value stays.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;

final class SpeedConfigCallback implements SpeedCallback<SpeedListInfo> {
	@Override
	public final void onResult(SpeedListInfo result) {
		if (result != null && result.isValid()) {
			SpeedConfigManager.speedList = result;
		}
	}
}
