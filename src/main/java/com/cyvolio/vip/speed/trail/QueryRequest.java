/*
 * Builds and posts the trial query for one ready task. query turns the task into a JSON body,
 * posts it through TrailRequest.postJson and gets the reply back through QueryResponseCallback and
 * deliverResult. parseResponse turns the reply into a QueryResult holding a TrailInfo and the
 * trial key. When no body can be built, the callback gets null without a network call.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.network.ResultCallback;

import org.json.JSONObject;

final class QueryRequest extends TrailRequest
{
	QueryRequest(Object caller)
	{
		super(caller, "/speed_trial/query/");
	}

	private static JSONObject buildQueryBody(SpeedTask task)
	{
		JSONObject json = null;
		// A null or not-ready task yields null. If a put throws, the partly filled object is still
		// returned.
		if (task != null && task.isReady())
		{
			try
			{
				json = new JSONObject();
				json.put("url", task.getDisplayUrl());
				json.put("filename", task.sourceUrl);
				json.put("filesize", task.getBytesDone());
				json.put("gcid", task.btHash);
				json.put("cid", task.btName);
				// bt_title is sent only when the task has a valid BT source.
				if (task.getBtSourceIfValid() != null)
				{
					json.put("bt_title", task.getBtSourceIfValid().getDisplayName());
				}
				json.put("source_type", task.getRetryCount());
				json.put("source_label", task.getTag());
				json.put("advertising_user", task.cancelled ? 1 : 0);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return json;
	}

	void deliverResult(ResultCallback<QueryResult> callback, QueryResult result)
	{
		if (callback != null)
		{
			callback.onResult(owner, result);
		}
	}

	@Override
	public final Object parseResponse(JSONObject response)
	{
		int result = response.optInt("result");
		String message = response.optString("message");
		QueryResult qr = new QueryResult(result, message);
		boolean trialValid;
		// Trial fields count as valid only for result code 0; any other code forces the left count
		// to 0 and the key to empty.
		if (qr.code == 0)
		{
			trialValid = true;
		}
		else
		{
			trialValid = false;
		}
		int usedTimes = response.optInt("trial_used_times");
		int leftTimes = trialValid ? response.optInt("trial_left_times") : 0;
		int speedType = response.optInt("speed_type");
		// Unknown trial_type values map to TrailType.normal.
		TrailInfo ti = new TrailInfo(trialValid, usedTimes, leftTimes, speedType, TrailType.getTrailType(response.optInt("trial_type")));
		// task_progress defaults to 0 here, unlike the config endpoint's 20. The following
		// task_size conversion turns 5 MB into 5 * 1024 * 1024 = 5242880 bytes.
		ti.taskProgress = response.optInt("task_progress", 0);
		// task_size is given in MB
		ti.taskSize = response.optInt("task_size", 0) * 1024L * 1024L;
		ti.advertisingUser = response.optInt("advertising_user");
		qr.trailInfo = ti;
		// The key stays empty for invalid trials, so QueryResult.isSuccess is false for them.
		qr.verifyKey = trialValid ? response.optString("trial_key") : "";
		return qr;
	}

	final void query(SpeedTask task, ResultCallback<QueryResult> callback)
	{
		JSONObject json = buildQueryBody(task);
		if (json == null || json.length() <= 0)
		{
			deliverResult(callback, null);
		}
		else
		{
			new StringBuilder("[query] request gcid=").append(task.btHash).append(" ,clientSequence=").append(sequenceNumber);
			postJson(json, new QueryResponseCallback(this, callback));
		}
	}
}
