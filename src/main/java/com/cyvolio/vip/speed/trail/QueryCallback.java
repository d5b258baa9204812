/*
 * Returns a finished trial query to the caller's SpeedCallback. It then removes the task's btHash
 * from TrailServiceImpl.queryingTasks so that task can be queried again.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.network.ResultCallback;

final class QueryCallback implements ResultCallback<QueryResult>
{
	final TrailServiceImpl service;
	final SpeedCallback callback;
	final SpeedTask task;

	QueryCallback(TrailServiceImpl service, SpeedCallback callback, SpeedTask task)
	{
		this.service = service;
		this.callback = callback;
		this.task = task;
	}

	@Override
	public final void onResult(Object caller, QueryResult result)
	{
		TrailServiceImpl.notifyCallback(callback, result);
		service.queryingTasks.remove(task.btHash);
	}
}
