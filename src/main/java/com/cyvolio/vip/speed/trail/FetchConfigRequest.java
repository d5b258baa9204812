/*
 * Posts a body holding only peer_id, which postJson adds, to the trial config endpoint and parses
 * the reply into a TryConfig.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.network.ResultCallback;

import org.json.JSONObject;

final class FetchConfigRequest extends TrailRequest
{
	FetchConfigRequest(Object caller)
	{
		super(caller, "/try_config");
	}

	@Override
	public final Object parseResponse(JSONObject response)
	{
		// A missing result field counts as -1, so only an explicit result of 0 yields a config;
		// anything else returns null.
		int result = response.optInt("result", -1);
		if (result == 0)
		{
			TryConfig config = new TryConfig();
			config.kuainiaoRemain = response.optInt("kuainiao_remain");
			config.taskSize = response.optLong("task_size");
			config.threshold = response.optInt("threshold");
			// task_progress defaults to 20 when absent; the two counts read from ssbesc stay 0
			// when that object is missing.
			config.taskProgress = response.optInt("task_progress", 20);
			JSONObject jsbesc = response.optJSONObject("ssbesc");
			if (jsbesc != null)
			{
				config.baijinTimes = jsbesc.optInt("baijin");
				config.putongTimes = jsbesc.optInt("putong");
			}
			return config;
		}
		return null;
	}

	final void fetch(ResultCallback<TryConfig> callback)
	{
		postJson(null, new FetchConfigResponseCallback(this, callback));
	}
}
