/*
 * Builds and posts the trial commit for one task. commit turns the task and trial key into a JSON
 * body and posts it through TrailRequest.postJson. parseResponse turns the reply into a
 * CommitResult, which reaches the callback through CommitResponseCallback and deliverResult. When
 * no body can be built, the callback gets null without a network call.
 */
package com.cyvolio.vip.speed.trail;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.network.ResultCallback;

import org.json.JSONObject;

final class CommitRequest extends TrailRequest
{
	CommitRequest(Object caller)
	{
		super(caller, "/speed_trial/commit/");
	}

	private static JSONObject buildCommitBody(SpeedTask task, String trialKey, TrailCommitType type)
	{
		JSONObject json = null;
		// A body is built only for a ready task with a non-empty trial key; otherwise null is
		// returned. If a put throws, the partly filled object is still returned.
		if (task != null && task.isReady() && !TextUtils.isEmpty(trialKey))
		{
			try
			{
				json = new JSONObject();
				json.put("url", task.getDisplayUrl());
				json.put("filename", task.sourceUrl);
				json.put("filesize", task.getBytesDone());
				json.put("gcid", task.btHash);
				json.put("cid", task.btName);
				if (type != null)
				{
					// trial_switch is left out when no commit type is given.
					json.put("trial_switch", type.getValue());
				}
				json.put("trial_key", trialKey);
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

	void deliverResult(ResultCallback<CommitResult> callback, CommitResult result)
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
		CommitResult cr = new CommitResult(result, message);
		cr.verifyInfo = response.optString("trial_verify_info");
		cr.usedTimes = response.optInt("trial_used_times", 0);
		// leftTimes defaults to -1 when the reply has no trial_left_times, while usedTimes
		// defaults to 0.
		cr.leftTimes = response.optInt("trial_left_times", -1);
		return cr;
	}

	final void commit(SpeedTask task, String trialKey, TrailCommitType type, ResultCallback<CommitResult> callback)
	{
		JSONObject json = buildCommitBody(task, trialKey, type);
		if (json == null || json.length() <= 0)
		{
			deliverResult(callback, null);
		}
		else
		{
			new StringBuilder("[commit] response gcid=").append(task.btHash).append(" ,clientSequence=").append(sequenceNumber);
			postJson(json, new CommitResponseCallback(this, callback));
		}
	}
}
