/*
 * Handles the reply to a team join request. Listeners are told first. On success the team key and
 * level are stored and auth starts; some failures fall back to insertQueue.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;

final class TeamJoinCallback implements SpeedCallback<JoinResult>
{
	final TeamSpeedTask task;
	final long taskId;
	final boolean canInsert;

	TeamJoinCallback(TeamSpeedTask task, final long taskId, boolean canInsert)
	{
		this.task = task;
		this.taskId = taskId;
		this.canInsert = canInsert;
	}

	@Override
	public final void onResult(JoinResult result)
	{
		TeamSpeedTask ts = task;
		for (TeamListener l : ts.listeners)
		{
			l.onJoined(ts.taskId, result);
		}
		if (result == null)
		{
			return;
		}
		if (result.isSuccess())
		{
			TeamSpeedTask.formatMessage("任务（%d）组队成功", taskId);
			ts.teamToken = result.key;
			ts.joinPending = true;
			ts.teamLevel = result.teamNumber;
			ts.requestAuth(ts.getSpeedTask(ts.taskId));
		}
		else
		{
			TeamSpeedTask.formatMessage("任务（%d）组队失败（%d, %s）", taskId, result.result, result.message);
			// The queue-cut fallback runs only when auto-join is allowed, the request permitted
			// inserting, the server code is 50 and team cuts remain. For example, code 50 with
			// teamLeftTimes 0 stops here.
			if (ts.canAutoJoin() && canInsert && result.result == 50 && result.teamLeftTimes > 0)
			{
				ts.insertQueue();
			}
		}
	}
}
