/*
 * Provides static helpers that fetch a task's active sampler from the manager singleton and
 * forward a call to it. When the task has no session, each helper does nothing or returns a
 * default of false or 0. The stopTask and isTaskActive helpers act only when that sampler is a
 * MixedSpeedSampler.
 */
package com.cyvolio.vip.speed;

import com.cyvolio.vip.speed.sampling.MixedSpeedSampler;
import com.cyvolio.vip.speed.sampling.SpeedSampler;
import com.cyvolio.vip.speed.team.TeamListener;

public final class SpeedTaskUtil {

	/**
	 * The listener is added to the sampler that is active at call time; dispatchCancel removes it
	 * from the sampler that is active when it runs.
	 */
	public static void dispatchUpdate(long taskId, TeamListener ul) {
        SpeedSampler cb = SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(taskId);
        if (cb != null) {
            cb.addObserver(ul);
        }
    }

    public static boolean isTaskRunning(long taskId) {
        SpeedSampler cb = SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(taskId);
        return cb != null && cb.isTeamActive();
    }

	/**
	 * Returns the active sampler's team number, or 0 when the task has no session.
	 */
	public static int getSpeedValue(long taskId) {
        SpeedSampler cb = SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(taskId);
        if (cb != null) {
            return cb.getTeamNumber();
        }
        return 0;
    }

    public static void dispatchCancel(long taskId, TeamListener ul) {
        SpeedSampler cb =
				SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(taskId);
        if (cb != null) {
            cb.removeObserver(ul);
        }
    }
	
	public static void stopTask(long tid) {

        SpeedSampler session = SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(tid);
        // Only the BT sampler has a package sampler to stop; when the HTTP sampler is active this
        // call does nothing.
        if (session instanceof MixedSpeedSampler) {
            ((MixedSpeedSampler) session).packageSampler.stop();
        }
    }

    public static boolean isTaskActive(long tid) {
        SpeedSampler cb =
				SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(tid);
        if (cb instanceof MixedSpeedSampler) {
            return ((MixedSpeedSampler) cb).isPackageBoosting();
        }
        return false;
    }

}
