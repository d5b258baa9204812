/*
 * Sends speed-list and key requests while suppressing duplicates: loading blocks a second
 * speed-list fetch until SpeedListCallback clears it, and pendingKeys blocks a second key fetch
 * for the same task until KeyFetchCallback removes its entry.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

import java.util.concurrent.CopyOnWriteArraySet;

final class SpeedServiceImpl implements SpeedService {
	boolean loading = false;
	CopyOnWriteArraySet<String> pendingKeys = new CopyOnWriteArraySet<>();

	@Override
	public final void fetchSpeedList(Object initiator, SpeedCallback<SpeedListInfo> callback) {
		if (loading) {
			return;
		}
		this.loading = true;
		new SpeedListRequest(initiator).fetch(new SpeedListCallback(this, callback));
	}

	@Override
	public final void fetchKey(Object initiator, SpeedTask taskInfo, String token, SpeedCallback<KeyInfo> callback) {
		// An unready task returns without calling the callback.
		if (taskInfo == null || !taskInfo.isReady()) {
			return;
		}
		// Tasks are identified by their valid BT source url, else by btHash.
		String btKey = taskInfo.getBtSourceIfValid() == null ? taskInfo.btHash : taskInfo.getBtSourceIfValid().url;
		if (pendingKeys.contains(btKey)) {
			return;
		}
		pendingKeys.add(btKey);
		new KeyRequest(initiator).requestKey(taskInfo, token, new KeyFetchCallback(this, btKey, callback));
	}

}
