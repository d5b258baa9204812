/*
 * Drives team speed-up for one download task. onTaskUpdate either re-verifies an existing team
 * slot or asks the team service to join. The join and insert callbacks store the returned key and
 * level, and requestAuth sends that key to AuthManager. The joining flag keeps a second
 * verification from starting while one is outstanding. submitPendingJoin sends a quit to the
 * service when the task completes or is deleted.
 */
package com.cyvolio.vip.speed.team;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.auth.AuthManager;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthToken;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.controller.SpeedTaskBase;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import java.util.concurrent.CopyOnWriteArraySet;

public final class TeamSpeedTask extends SpeedTaskBase
{
	/**
	 * Team key from the last successful join or insert. It is passed to verifyTeam, and resetState
	 * sets it to an empty string.
	 */
	String teamToken;
	public boolean autoJoin = true;
	/**
	 * Set after a successful join or insert. It makes onTaskUpdate re-run auth instead of joining
	 * again, and makes submitPendingJoin send a quit.
	 */
	public boolean joinPending;
	/**
	 * True while a team verification is outstanding; TeamAuthCallback sets it back to false after
	 * handling the result.
	 */
	boolean joining = false;
	public int teamLevel = 0;
	private TeamSpeedService service = new TeamSpeedServiceImpl();
	public CopyOnWriteArraySet<TeamListener> listeners = new CopyOnWriteArraySet<TeamListener>();

	public TeamSpeedTask(long taskId)
	{
		super(taskId);
	}

	@Override
	public final String getChannelName()
	{
		return "speed_team";
	}

	@Override
	public final void onTaskUpdate(final long taskId)
	{
		// An expired current token stops both auth and joining for this update.
		if (currentToken != null && currentToken.isExpired())
		{
			return;
		}
		if (joinPending)
		{
			requestAuth(getSpeedTask(taskId));
		}
		else
		{
			if (!canAutoJoin())
			{
				return;
			}
			// Automatic joins never cut the queue, but they may fall back to an insert if the join
			// fails.
			requestTeam(false, true);
		}
	}

	public final void requestTeam(final boolean cutQueue, final boolean canInsert)
	{
		if (!SessionHolder.getInstance().isSessionValid())
		{
			return;
		}
		final long taskId = this.taskId;
		SpeedTask runningTask = getSpeedTask(taskId);
		// Without a ready running task nothing is sent and no callback fires.
		if (runningTask == null || !runningTask.isReady())
		{
			return;
		}
		service.join("speed_team", cutQueue, runningTask, new TeamJoinCallback(this, taskId, canInsert));
	}

	@Override
	public final void requestAuth(SpeedTask... tasks)
	{
		// Auth goes ahead with an empty team key only while the session is active.
		if (TextUtils.isEmpty(teamToken) && !SessionHolder.getInstance().isActive())
		{
			return;
		}
		if (joining)
		{
			return;
		}
		joining = true;
		// Callers must pass at least one task; only the first one is verified.
		SpeedTask runningTask = tasks[0];
		AuthRequest request = new AuthRequest(AuthVerifyType.team_speed, runningTask);
		AuthManager.getInstance().verifyTeam("speed_team", request, teamToken, new TeamAuthCallback(this, request));
	}

	@Override
	public final AuthVerifyType getVerifyType()
	{
		return AuthVerifyType.team_speed;
	}

	@Override
	public final AuthToken getParentToken()
	{
		return null;
	}

	public final boolean canAutoJoin()
	{
		return autoJoin && SessionHolder.getInstance().isActive();
	}

	@Override
	public final void onComplete()
	{
		// The task leaves the team before the base class completes it.
		submitPendingJoin();
		super.onComplete();
	}

	@Override
	public final void onDelete()
	{
		submitPendingJoin();
		super.onDelete();
	}

	public final void insertQueue()
	{
		if (!SessionHolder.getInstance().isSessionValid())
		{
			return;
		}
		final long taskId = this.taskId;
		SpeedTask runningTask = getSpeedTask(taskId);
		if (runningTask == null || !runningTask.isReady())
		{
			return;
		}
		service.cutLine("speed_team", runningTask, new TeamInsertCallback(this, taskId));
	}

	@Override
	public final void resetState()
	{
		super.resetState();
		teamToken = "";
		joinPending = false;
		teamLevel = 0;
	}

	public final void submitPendingJoin()
	{
		if (!joinPending)
		{
			return;
		}
		SpeedTask runningTask = getSpeedTask(taskId);
		if (runningTask == null || !runningTask.isReady())
		{
			return;
		}
		// Cleared before the quit is sent, so a second complete or delete does not send another
		// quit; the token is released first.
		joinPending = false;
		releaseToken();
		service.quit("speed_team", runningTask, new TeamNotifier(this));
	}
}
