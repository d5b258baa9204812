/*
 * Bridges a finished commit request back to the caller's SpeedCallback. It then drops the task's
 * btHash from TrailServiceImpl.commitingTasks so that the same task can be committed again.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.network.ResultCallback;

final class CommitCallback implements ResultCallback<CommitResult>
{
	final TrailServiceImpl service;
	final SpeedCallback callback;
	final SpeedTask task;

	CommitCallback(TrailServiceImpl service, SpeedCallback callback, SpeedTask task)
	{
		this.service = service;
		this.callback = callback;
		this.task = task;
	}

	@Override
	public final void onResult(Object caller, CommitResult result)
	{
		TrailServiceImpl.notifyCallback(callback, result);
		service.commitingTasks.remove(task.btHash);
	}
}
