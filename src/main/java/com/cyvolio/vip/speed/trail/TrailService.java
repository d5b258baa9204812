/*
 * Contract for the trial server calls; each method reports its outcome through the given
 * SpeedCallback instead of a return value.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

public interface TrailService
{
	void fetchConfig(Object caller, SpeedCallback<TryConfig> callback);

	void queryTrail(Object caller, SpeedTask task, SpeedCallback<QueryResult> callback);

	void commitTrail(Object caller, SpeedTask task, String trialKey, TrailCommitType type, SpeedCallback<CommitResult> callback);
}
