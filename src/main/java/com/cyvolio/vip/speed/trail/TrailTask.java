/*
 * Drives the speed trial for one download task. onSpeedTaskChanged triggers a trial query through
 * TrailService once the task is large enough. Once verifyToken and trailTarget are set, each
 * onTaskUpdate asks AuthManager to verify that target. applyToken passes an issued token to the
 * download library, removeTokens and stop withdraw it, and commit reports trial use to the server.
 * The queryInFlight and authPending flags stop a second query or verification from starting while
 * one is outstanding.
 */
package com.cyvolio.vip.speed.trail;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskStatus;
import com.cyvolio.vip.speed.auth.AuthManager;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthToken;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.controller.SpeedTaskBase;

import java.util.concurrent.ConcurrentHashMap;

public final class TrailTask extends SpeedTaskBase
{
	/**
	 * Trial key used for auth and commit. It is empty after resetState, which makes onTaskUpdate
	 * and requestAuth return early.
	 */
	String verifyToken;
	public boolean tokenSet = false;
	public TrailInfo trailInfo;
	public boolean queryDone = false;
	/**
	 * requestQuery allows automatic queries only while trailInfo is null and this count is below
	 * 3.
	 */
	public int queryCount = 0;
	/**
	 * Stops a second trial query while one is outstanding.
	 */
	boolean queryInFlight = false;
	/**
	 * Remaining trial counts keyed by trial type, read by getRemainingTimes.
	 */
	ConcurrentHashMap<TrailType, Integer> remainingByType = new ConcurrentHashMap<TrailType, Integer>();
	public TrailTarget trailTarget;
	/**
	 * Stops a second verification while one is outstanding.
	 */
	boolean authPending = false;
	public TrailService service = new TrailServiceImpl();

	public TrailTask(long taskId)
	{
		super(taskId);
	}

	@Override
	public final String getChannelName()
	{
		return "speed_trail";
	}

	@Override
	public final void onTaskUpdate(final long taskId)
	{
		// Nothing is authorized until a trial key and target are known, and an expired current
		// token stops further auth.
		if (TextUtils.isEmpty(verifyToken))
		{
			return;
		}
		if (trailTarget == null)
		{
			return;
		}
		if (currentToken != null && currentToken.isExpired())
		{
			return;
		}
		requestAuth(trailTarget.task);
	}

	@Override
	public final void applyToken(AuthToken token)
	{
		// A null token is ignored. A token whose task is no longer found is dropped without
		// setting tokenSet.
		if (token != null)
		{
			final long taskId = token.taskId;
			SpeedTask runningTask = getSpeedTask(taskId);
			if (runningTask == null)
			{
				return;
			}
			if (runningTask.getBtSourceIfValid() == null)
			{
				formatMessage("非BT任务（%d）通知下载库set token", taskId);
			}
			else
			{
				formatMessage("BT任务（%d,%d）通知下载库set token", taskId, token.index);
			}
			setLibraryTokenForSource(taskId, token.index, token.url, token.verifyType);
			tokenSet = true;
		}
	}

	@Override
	public final void onSpeedTaskChanged(SpeedTask task)
	{
		requestQuery(task, false);
	}

	final void requestQuery(SpeedTask task, boolean force)
	{
		if (!force)
		{
			// Without force, a query runs only while no TrailInfo is known and fewer than 3
			// queries are counted. For example, queryCount 3 with trailInfo null skips the query.
			force = trailInfo == null && queryCount < 3;
		}
		if (!force)
		{
			return;
		}
		queryTrailInfo(task);
	}

	@Override
	public final void requestAuth(SpeedTask... tasks)
	{
		if (TextUtils.isEmpty(verifyToken))
		{
			return;
		}
		if (authPending)
		{
			return;
		}
		authPending = true;
		// Unlike the team task, every given task goes into the request.
		AuthRequest request = new AuthRequest(AuthVerifyType.trail_speed, tasks);
		AuthManager.getInstance().verify("speed_trail", request, verifyToken, new TrailAuthCallback(this, request));
	}

	@Override
	public final AuthVerifyType getVerifyType()
	{
		return AuthVerifyType.trail_speed;
	}

	public final void queryTrailInfo(SpeedTask task)
	{
		if (task == null || !task.isReady())
		{
			return;
		}
		final long taskId = task.taskId;
		// only tasks larger than 10 MB are queried
		if (task.getBytesDone() <= 10485760L)
		{
			return;
		}
		if (task.status == SpeedTaskStatus.STATUS_SUCCESSFUL || task.status == SpeedTaskStatus.STATUS_FAILED)
		{
			return;
		}
		if (!task.isReady())
		{
			return;
		}
		if (queryInFlight)
		{
			return;
		}
		// Set before the call, so an update arriving during the query does not start another.
		queryInFlight = true;
		formatMessage("任务(%d)开始查询试用信息", taskId);
		service.queryTrail("speed_trail", task, new TrailQueryCallback(this, task));
	}

	/**
	 * Tells the trial server how the trial ended (or that it was used); after a successful commit
	 * the remaining trials are asked for again.
	 */
	public final void commit(TrailCommitType type)
	{
		// A null running task makes the service report null at once, which leaves queryDone
		// unchanged.
		service.commitTrail("speed_trail", getSpeedTask(taskId), verifyToken, type, new SpeedCallback<CommitResult>()
		{
			@Override
			public void onResult(CommitResult result)
			{
				if (result != null && result.isSuccess())
				{
					queryDone = false;
				}
			}
		});
	}

	public final int getSpeedType()
	{
		if (trailInfo != null)
		{
			return trailInfo.speedType;
		}
		// Without trial info the speed type defaults to 2.
		return 2;
	}

	/**
	 * Returns 0 when no info is known, the trial is invalid, or no count is stored for the current
	 * trial type; otherwise it returns the stored count for that type.
	 */
	public final int getRemainingTimes()
	{
		if (trailInfo == null)
		{
			return 0;
		}
		if (!trailInfo.trailValid)
		{
			return 0;
		}
		if (remainingByType.containsKey(trailInfo.trailType))
		{
			return remainingByType.get(trailInfo.trailType);
		}
		return 0;
	}

	@Override
	public final void removeTokens()
	{
		AuthToken at = currentToken;
		if (at != null)
		{
			// The current token's task, index and verify type go to setLibraryToken before the
			// token is cleared.
			setLibraryToken(at.taskId, at.index, at.verifyType);
		}
		clearToken();
	}

	@Override
	public final void resetState()
	{
		// Clearing verifyToken and trailTarget makes onTaskUpdate and requestAuth return early
		// until both are set again.
		super.resetState();
		verifyToken = "";
		trailTarget = null;
	}

	public final TrailType getTrailType()
	{
		if (trailInfo == null)
		{
			return null;
		}
		return trailInfo.trailType;
	}

	public final void stop()
	{
		// The token is released before the reset clears the key and target.
		releaseToken();
		resetState();
	}
}
