/*
 * Drives one task's sampling with a single VipSpeedTask as its default controller, next to the
 * shared team and trail tasks passed in. There is no CDN or package path: createSampler always
 * returns the VipSpeedTask, and leaving team or trial boost falls back to it.
 */
package com.cyvolio.vip.speed.sampling;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.controller.SpeedTaskController;
import com.cyvolio.vip.speed.controller.VipSpeedTask;
import com.cyvolio.vip.speed.team.TeamSpeedTask;
import com.cyvolio.vip.speed.trail.TrailTask;

public final class SimpleSpeedSampler extends SpeedSamplerBase {
    public VipSpeedTask teamSampler;

    public SimpleSpeedSampler(long taskId, TrailTask service, TeamSpeedTask task) {
        super(taskId, service, task);
        this.teamSampler = new VipSpeedTask(taskId, service);
        this.currentSampler = this.teamSampler;
    }

    @Override
    protected final void stopSubSamplers() {
        if (!(this.currentSampler instanceof TeamSpeedTask)) {
            // The team is stopped only when it is not current and holds no token.
            if (this.team.currentToken == null) {
                this.team.onStatusChanged();
            }
        }
    }

    @Override
    protected final void startSampling(boolean soonest) {
        // With soonest set, or with an inactive session, the VipSpeedTask becomes current without
        // being cleared or refreshed. exitTeam passes true, so leaving a team never triggers the
        // base refresh here.
        if (soonest || !SpeedTaskManager.SessionHolder.getInstance().isActive()) {
            this.currentSampler = this.teamSampler;
            return;
        }
        super.startSampling(false);
    }

    @Override
    public final void onLoginChanged(boolean isLogin) {
        if (isLogin) {
            this.currentSampler.refresh();
        }
    }

    @Override
    protected final SpeedTaskController createSampler() {
        return this.teamSampler;
    }

    @Override
    public final void switchToLocal() {
        if (!(this.currentSampler instanceof TeamSpeedTask)) {
            this.team.submitPendingJoin();
            // The trail is stopped here as well, and the VipSpeedTask always ends up current.
            this.trail.stop();
            if (!(this.currentSampler instanceof TrailTask)) {
                this.currentSampler.release();
            }
            this.currentSampler = this.teamSampler;
            return;
        }
        exitTeam();
    }

    @Override
    public final void release() {
        this.teamSampler.checkAuth();
    }

    @Override
    public final void enterTeamBoost() {
        if (!(this.currentSampler instanceof TeamSpeedTask)) {
            this.currentSampler.clearToken();
        }
        this.currentSampler = this.team;
        // Unlike the mixed sampler, this sampler refreshes the team right away.
        this.currentSampler.refresh();
    }

    @Override
    public final void enterTrialBoost() {
        SpeedTask taskInfo = queryTaskInfo();
        if (taskInfo != null && taskInfo.getBtSourceIfValid() == null) {
            if (!(this.currentSampler instanceof TrailTask)) {
                this.currentSampler.clearToken();
            }
            this.currentSampler = this.trail;
        }
    }
}
