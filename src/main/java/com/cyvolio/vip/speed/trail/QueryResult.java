/*
 * Query reply from the trial server. It counts as a success only when the base result succeeds and
 * a non-empty trial key was stored.
 */
package com.cyvolio.vip.speed.trail;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedResult;

public final class QueryResult extends SpeedResult
{
	TrailInfo trailInfo;
	String verifyKey;

	QueryResult(int code, String message)
	{
		super(code, message);
	}

	@Override
	public final boolean isSuccess()
	{
		return super.isSuccess() && !TextUtils.isEmpty(verifyKey);
	}
}
