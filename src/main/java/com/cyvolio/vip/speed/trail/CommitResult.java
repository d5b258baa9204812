/*
 * Commit reply from the trial server. It counts as a success only when the base result succeeds
 * and a non-empty trial_verify_info came back.
 */
package com.cyvolio.vip.speed.trail;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedResult;

public final class CommitResult extends SpeedResult
{
	String verifyInfo;
	int usedTimes;
	int leftTimes;

	CommitResult(int code, String message)
	{
		super(code, message);
	}

	@Override
	public final boolean isSuccess()
	{
		return super.isSuccess() && !TextUtils.isEmpty(verifyInfo);
	}
}
