/*
 * Builds, for one task, a trail task, a team task and two samplers that share them: httpSession
 * (SimpleSpeedSampler) and btSession (MixedSpeedSampler). activeSession points at the sampler in
 * use, and it starts on httpSession only if the manager is active. The manager calls stop on
 * logout and switchMode on login changes to move activeSession between the two samplers. Callbacks
 * from the team and trail tasks act on whichever sampler is active when they fire.
 */
package com.cyvolio.vip.speed;

import com.cyvolio.vip.speed.sampling.MixedSpeedSampler;
import com.cyvolio.vip.speed.sampling.SimpleSpeedSampler;
import com.cyvolio.vip.speed.sampling.SpeedSampler;
import com.cyvolio.vip.speed.team.TeamSpeedTask;
import com.cyvolio.vip.speed.trail.TrailTask;

public final class SpeedTaskSession {

    public final TrailTask trail;
    public final TeamSpeedTask teamSession;

    public SpeedSampler activeSession;

    public SimpleSpeedSampler httpSession;
    public MixedSpeedSampler btSession;

    public SpeedTaskSession(long taskId) {
        trail = new TrailTask(taskId);
        teamSession = new TeamSpeedTask(taskId);
        btSession = new MixedSpeedSampler(taskId, trail, teamSession);
        httpSession = new SimpleSpeedSampler(taskId, trail, teamSession);

        activeSession = SpeedTaskManager.SessionHolder.getInstance().isActive() ? httpSession : btSession;

        // The listeners keep a reference to this session rather than to a sampler, so a callback
        // reaches activeSession as it is at callback time.
        teamSession.callback = new StartListener(this);
        trail.callback = new StopListener(this);
    }

    public void release() {
        btSession.resetSamplers();
        httpSession.teamSampler.onDelete();
        trail.onDelete();
        teamSession.onDelete();
    }

    public void stop() {
		// switchToLocal runs on the current sampler before any swap. Only an HTTP sampler is then
		// replaced by btSession, which is told login is off; a BT sampler stays active.
		activeSession.switchToLocal();

        if (activeSession instanceof SimpleSpeedSampler) {
            activeSession = btSession;
            activeSession.onLoginChanged(false);
        }
    }

    /**
	 * @param isPaused 是否切换到httpSession
	 * @param isConnected 是否是已连接
	 */
	public void switchMode(boolean isPaused, boolean isConnected) {
        // On true, a BT sampler is first told login is on, and then httpSession becomes active,
        // enabled only when isConnected. On false, an HTTP sampler is told login is off and
        // swapped for btSession, and the active sampler ends up disabled.
        if (isPaused) {
            if (activeSession instanceof MixedSpeedSampler) {
                activeSession.onLoginChanged(true);
            }

			activeSession = httpSession;
            activeSession.setEnabled(isConnected);
            activeSession.onLoginChanged(true);
        } else {
			if (activeSession instanceof SimpleSpeedSampler) {
                activeSession.onLoginChanged(false);
                activeSession = btSession;
                activeSession.onLoginChanged(false);
            }
			activeSession.setEnabled(false);
        }

    }


}
