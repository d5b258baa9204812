/*
 * Holds the per-task state shared by both sampler variants: the task id, the shared team and trail
 * tasks, and currentSampler. currentSampler is the one controller sampling now, and listeners in
 * the same package also reassign it. Most operations first look up the session's task entry and do
 * nothing unless that entry exists and is ready. Subclasses supply createSampler to choose a
 * controller and stopSubSamplers to stop the idle ones. startSampling ties these together: it
 * chooses a controller, clears its token and refreshes it.
 */
package com.cyvolio.vip.speed.sampling;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.auth.AuthToken;
import com.cyvolio.vip.speed.controller.SpeedTaskController;
import com.cyvolio.vip.speed.team.TeamListener;
import com.cyvolio.vip.speed.team.TeamSpeedTask;
import com.cyvolio.vip.speed.trail.TrailCommitType;
import com.cyvolio.vip.speed.trail.TrailTask;

abstract class SpeedSamplerBase implements SpeedSampler {
    public final TeamSpeedTask team;
    private long taskId;
    SpeedTaskController currentSampler;

    @Override
    public final void addObserver(TeamListener observer) {
        this.team.listeners.add(observer);
    }

    final TrailTask trail;

    @Override
    public final boolean isTeamActive() {
        return this.team.joinPending;
    }

    @Override
    public int getTeamNumber() {
        // The team number is 0 unless a join is pending; in that case it is the team level.
        if (!this.team.joinPending) {
            return 0;
        }
        return this.team.teamLevel;
    }

    private static boolean isUnavailable(SpeedTask taskInfo) {
        return taskInfo == null || !taskInfo.isReady();
    }

    protected abstract void stopSubSamplers();

    public long getTaskId() {
        return this.taskId;
    }

    @Override
    public final void removeObserver(TeamListener observer) {
        this.team.listeners.remove(observer);
    }

    protected abstract SpeedTaskController createSampler();

    protected final SpeedTask queryTaskInfo() {
        return SpeedTaskManager.SessionHolder.getInstance().getTaskEntry(this.taskId);
    }

    @Override
    public final void setCurrentSpeed(long query) {
        this.trail.queryTrailInfo(TrailTask.getSpeedTask(getTaskId()));
    }

    protected SpeedSamplerBase(long taskId, TrailTask service, TeamSpeedTask task) {
        this.taskId = taskId;
        this.trail = service;
        this.team = task;
    }

    @Override
    public final void stop() {
        // Stops the current controller, then the trail, skipping the trail if it is current so it
        // is not stopped twice. The subclass then stops its idle controllers.
        if (!isUnavailable(queryTaskInfo())) {
            this.currentSampler.onStatusChanged();
            if (!(this.currentSampler instanceof TrailTask)) {
                this.trail.onStatusChanged();
            }
            stopSubSamplers();
        }
    }

    public final void exitTeam() {
        // Acts only while the team is current. Passing soonest=true is what lets
        // SimpleSpeedSampler skip the refresh.
        if (this.currentSampler instanceof TeamSpeedTask) {
            ((TeamSpeedTask) this.currentSampler).submitPendingJoin();
            startSampling(true);
        }
    }

    @Override
    public final void commitTrail(TrailCommitType trailCommitType) {
        if (isUnavailable(queryTaskInfo())) {
            return;
        }
        TrailTask trailTask = this.trail;
        // A commit needs trail enabled in the session and trail info already queried. It is
        // skipped while the trail holds a valid token.
        if (SpeedTaskManager.SessionHolder.getInstance().isTrailEnabled()) {
            if (trailTask.trailInfo == null) {
                TrailTask.formatMessage("任务(%d)还未查询过试用次数", Long.valueOf(trailTask.taskId));
                return;
            }
            AuthToken authToken = trailTask.currentToken;
            if (authToken == null || !authToken.isValid()) {
                trailTask.commit(trailCommitType);
            }
        }
    }

    @Override
    public final void setPaused(boolean paused) {
        // Pausing is forwarded to the team unless trial boosting is current.
        if (!isUnavailable(queryTaskInfo()) && !(this.currentSampler instanceof TrailTask)) {
            this.team.requestTeam(paused, false);
        }
    }

    protected void startSampling(boolean soonest) {
        this.currentSampler = createSampler();
        this.currentSampler.clearToken();
        this.currentSampler.refresh();
    }

    @Override
    public void setEnabled(boolean switchOn) {
        // Auto join is on only when both the switch and the session are active. For example,
        // switchOn true with an inactive session gives false.
        this.team.autoJoin = switchOn && SpeedTaskManager.SessionHolder.getInstance().isActive();
    }

    @Override
    public final void resumeSampling() {
        // Runs only while the trail holds a token. With a valid BT source the current controller
        // is kept, but it is still cleared and refreshed.
        if (this.trail.currentToken != null) {
            this.trail.refresh();
            SpeedTask taskInfo = queryTaskInfo();
            if (!isUnavailable(taskInfo)) {
                if (taskInfo.getBtSourceIfValid() == null) {
                    this.currentSampler = createSampler();
                }
                this.currentSampler.clearToken();
                this.currentSampler.refresh();
            }
        }
    }

    @Override
    public final void cancelTeam() {
        if (!isUnavailable(queryTaskInfo())) {
            this.team.insertQueue();
        }
    }
}
