/*
 * Fetches the speed-control settings: fetch adds the peer id as a query parameter and sends no
 * body of its own, and parseResponse maps the reply into a SpeedListInfo.
 */
package com.cyvolio.vip.speed.control;

import android.text.TextUtils;

import com.cyvolio.vip.speed.network.ResultCallback;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import org.json.JSONObject;

final class SpeedListRequest extends SpeedRequest<SpeedListInfo> {

	public SpeedListRequest(Object initiator) {
		super(initiator, "/speed_list");
	}

	@Override
	public final SpeedListInfo parseResponse(JSONObject json) {
		// Always returns an object; without low_speed_list the interval and threshold stay 0, so
		// isValid fails and SpeedConfigCallback discards it.
		SpeedListInfo info = new SpeedListInfo();
		JSONObject lowSpeedListObject = json.optJSONObject("low_speed_list");
		if (lowSpeedListObject != null) {
			info.samplingStart = lowSpeedListObject.optInt("sampling_start", 0);
			info.samplingInterval = lowSpeedListObject.optInt("sampling_interval", 0);
			info.speedThreshold = lowSpeedListObject.optLong("speed", 0);
		}
		info.queryTimes = json.optInt("query_times", 0);
		return info;
	}

	public final void fetch(ResultCallback<SpeedListInfo> callback) {
		String peerId = SessionHolder.getInstance().taskListener.peerId;
		if (!TextUtils.isEmpty("peer_id")) {
			queryParams.put("peer_id", peerId);
		}
		sendRequest(null, callback);
	}
}
