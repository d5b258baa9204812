/*
 * Handles the reply to a queue-cut request. Listeners get onQuit with the result first. A
 * successful reply then stores the team key and level, marks the join as pending, and starts team
 * auth for the task.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;

final class TeamInsertCallback implements SpeedCallback<JoinResult>
{
	final TeamSpeedTask task;
	final long taskId;

	TeamInsertCallback(TeamSpeedTask task, final long taskId)
	{
		this.task = task;
		this.taskId = taskId;
	}

	@Override
	public final void onResult(JoinResult result)
	{
		TeamSpeedTask ts = task;
		for (TeamListener l : ts.listeners)
		{
			l.onQuit(ts.taskId, result);
		}
		// A null result has already gone to the listeners; nothing else changes.
		if (result == null)
		{
			return;
		}
		if (result.isSuccess())
		{
			TeamSpeedTask.formatMessage("任务（%d）插队成功", taskId);
			ts.teamToken = result.key;
			ts.joinPending = true;
			ts.teamLevel = result.teamNumber;
			ts.requestAuth(ts.getSpeedTask(ts.taskId));
		}
		else
		{
			TeamSpeedTask.formatMessage("任务（%d）插队失败（%d, %s）", taskId, result.result, result.message);
		}
	}
}
