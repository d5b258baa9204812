/*
 * Keeps one task's speed sampling on a single current controller, chosen from a package sampler,
 * the shared team task, a CDN sampler and a local NoVipSpeedTask, with the shared trail task for
 * trial boosting. The constructor connects the CDN and package callbacks to listeners that take
 * over currentSampler when those controllers report. Each mode-entry method clears the outgoing
 * controller's token before it swaps controllers. The base class's stop and startSampling call
 * back into the overrides here to handle the controllers that are not current.
 */
package com.cyvolio.vip.speed.sampling;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.boost.PackageSampler;
import com.cyvolio.vip.speed.control.CdnSpeedSampler;
import com.cyvolio.vip.speed.controller.NoVipSpeedTask;
import com.cyvolio.vip.speed.controller.SpeedTaskController;
import com.cyvolio.vip.speed.team.TeamSpeedTask;
import com.cyvolio.vip.speed.trail.TrailTask;

public final class MixedSpeedSampler extends SpeedSamplerBase {
    public NoVipSpeedTask localSampler;
    public CdnSpeedSampler cdnSampler;
    public PackageSampler packageSampler;

    public MixedSpeedSampler(long taskId, TrailTask service, TeamSpeedTask task) {
        super(taskId, service, task);
        this.localSampler = new NoVipSpeedTask(taskId, service);
        this.cdnSampler = new CdnSpeedSampler(taskId, this.localSampler, service, task);
        this.cdnSampler.callback = new NormalStateListener(this);
        this.packageSampler = new PackageSampler(taskId);
        this.packageSampler.callback = new PackageBoostListener(this);
        // Sampling starts on the local controller. createSampler picks another one later, once a
        // package token, a pending team join or a CDN key appears.
        this.currentSampler = this.localSampler;
    }

    @Override
    protected final void stopSubSamplers() {
        // The base stop has already stopped the current controller, so only idle sub-samplers are
        // notified here and none gets onStatusChanged twice.
        if (!(this.currentSampler instanceof CdnSpeedSampler)) {
            this.cdnSampler.onStatusChanged();
        }
        if (!(this.currentSampler instanceof PackageSampler)) {
            this.packageSampler.onStatusChanged();
        }
    }

    @Override
    protected final void startSampling(boolean soonest) {
        super.startSampling(soonest);
        // The CDN sampler is refreshed even when another controller was chosen, unless the base
        // has just refreshed it as the current one.
        if (!(this.currentSampler instanceof CdnSpeedSampler)) {
            this.cdnSampler.refresh();
        }
    }

    public final boolean isPackageBoosting() {
        // A PackageSampler that is still current after its token was cleared does not count as
        // boosting.
        return (this.currentSampler instanceof PackageSampler) && this.currentSampler.getToken() != null;
    }

    @Override
    public final void onLoginChanged(boolean isLogin) {
        if (isLogin) {
            // Logging in drops every boost path: the trail stops, the CDN sampler is released, the
            // local and package tokens are cleared, and control goes back to the local sampler.
            this.trail.stop();
            if (this.cdnSampler.sampling) {
                String.format("会员登录，任务（%d）停止速度采样", new Object[]{Long.valueOf(super.getTaskId())});
            }
            this.cdnSampler.release();
            this.localSampler.clearToken();
            this.packageSampler.clearToken();
            this.currentSampler = this.localSampler;
            return;
        }
        this.currentSampler.refresh();
        if (!(this.currentSampler instanceof CdnSpeedSampler)) {
            this.cdnSampler.refresh();
        }
    }

    @Override
    protected final SpeedTaskController createSampler() {
        // The order is package token, then pending team join, then a non-empty CDN key, then
        // local. For example, a pending join with a CDN key set still returns the team task.
        if (this.packageSampler.currentToken != null) {
            return this.packageSampler;
        }
        if (this.team.joinPending) {
            return this.team;
        }
        if (!TextUtils.isEmpty(this.cdnSampler.key)) {
            return this.cdnSampler;
        }
        return this.localSampler;
    }

    @Override
    public final void switchToLocal() {
        // If the team is current, exitTeam handles leaving. Otherwise any pending join is
        // submitted and the current controller is released, except the trail. Only a package
        // sampler is swapped back to local and refreshed.
        if (!(this.currentSampler instanceof TeamSpeedTask)) {
            this.team.submitPendingJoin();
            if (!(this.currentSampler instanceof TrailTask)) {
                this.currentSampler.release();
            }
            if (this.currentSampler instanceof PackageSampler) {
                this.currentSampler = this.localSampler;
                this.currentSampler.refresh();
                return;
            }
            return;
        }
        exitTeam();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void enterTeamBoost() {
        if (this.cdnSampler.sampling) {
            String.format("任务（%d）进入组队加速，通知停止速度采样", new Object[]{Long.valueOf(super.getTaskId())});
        }
        // CDN sampling is cancelled even when the CDN sampler is not the current controller.
        this.cdnSampler.cancelSampling();
        if (!(this.currentSampler instanceof TeamSpeedTask)) {
            this.currentSampler.clearToken();
        }
        this.currentSampler = this.team;
    }

    @Override
    public final void enterTrialBoost() {
        if (this.cdnSampler.sampling) {
            String.format("任务（%d）进入试用加速，通知停止速度采样", new Object[]{Long.valueOf(super.getTaskId())});
        }
        this.cdnSampler.cancelSampling();
        SpeedTask taskInfo = queryTaskInfo();
        // Trial boost takes over only when the task entry exists and has no valid BT source.
        // Otherwise CDN sampling is still cancelled, but the current controller stays.
        if (taskInfo != null && taskInfo.getBtSourceIfValid() == null) {
            if (!(this.currentSampler instanceof TrailTask)) {
                this.currentSampler.clearToken();
            }
            this.currentSampler = this.trail;
        }
    }

    public final void resetSamplers() {
        // Only the three controllers built in the constructor are deleted; the trail and team
        // tasks passed in are left untouched.
        this.packageSampler.onDelete();
        this.cdnSampler.onDelete();
        this.localSampler.onDelete();
    }
}
