/*
 * Stops duplicate trail requests. Each method marks its flag or the task's btHash, then builds the
 * matching request. The request's callback clears the mark after notifying the caller. A call made
 * while a matching request is outstanding returns without calling back.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import java.util.HashSet;

public final class TrailServiceImpl implements TrailService
{
	boolean requesting = false;
	HashSet<String> queryingTasks = new HashSet<String>();
	HashSet<String> commitingTasks = new HashSet<String>();

	static <T> void notifyCallback(SpeedCallback<T> callback, T result)
	{
		if (callback != null)
		{
			callback.onResult(result);
		}
	}

	@Override
	public final void fetchConfig(Object caller, SpeedCallback<TryConfig> callback)
	{
		// Also returns silently when there is no task listener, because postJson reads the peer id
		// from it.
		if (requesting)
		{
			return;
		}
		if (SessionHolder.getInstance().taskListener == null)
		{
			return;
		}
		requesting = true;
		new FetchConfigRequest(caller).fetch(new FetchConfigCallback(this, callback));
	}

	@Override
	public final void queryTrail(Object caller, SpeedTask task, SpeedCallback<QueryResult> callback)
	{
		// A null task is reported as a null result at once and is not tracked.
		if (task == null)
		{
			notifyCallback(callback, null);
			return;
		}
		// A second query for the same btHash is dropped without a callback until QueryCallback
		// removes the hash.
		if (queryingTasks.contains(task.btHash))
		{
			return;
		}
		queryingTasks.add(task.btHash);
		new QueryRequest(caller).query(task, new QueryCallback(this, callback, task));
	}

	@Override
	public final void commitTrail(Object caller, SpeedTask task, String trialKey, TrailCommitType type, SpeedCallback<CommitResult> callback)
	{
		if (task == null)
		{
			notifyCallback(callback, null);
			return;
		}
		if (commitingTasks.contains(task.btHash))
		{
			return;
		}
		commitingTasks.add(task.btHash);
		new CommitRequest(caller).commit(task, trialKey, type, new CommitCallback(this, callback, task));
	}
}
