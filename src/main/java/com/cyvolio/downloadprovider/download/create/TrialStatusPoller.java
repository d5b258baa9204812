/*
 * Runnable posted on the activity's handler that chooses between a plain success tip and a trial
 * offer for one task. It waits while the back-to-origin dialog is showing, then polls
 * SpeedTaskManager for the trail type, using activity.mLimitCount as a shared retry counter. A
 * trial is offered only for large union_js tasks with remaining trial count.
 */
package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.trail.TrailType;

final class TrialStatusPoller implements Runnable {
    final ThunderTaskActivity activity;
    final long taskId;
    final String url;

    TrialStatusPoller(ThunderTaskActivity activity, long taskId, String url) {
        this.activity = activity;
        this.taskId = taskId;
        this.url = url;
    }

    @Override
    public final void run() {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(this.taskId);
        // A missing task, or status 16, ends polling with no tip.
        if (taskInfo != null && taskInfo.getTaskStatus() != 16) {
            // While the back-to-origin dialog is visible, the else branch retries every 1500 ms.
            if (this.activity.backOriginDialog == null || !this.activity.backOriginDialog.isShowing()) {
                TrailType trailType = SpeedTaskManager.SessionHolder.getInstance().getTrailType(this.taskId);
                new StringBuilder("trialType: ").append(trailType).append(", taskId: ").append(this.taskId).append(", mLimitCount: ").append(this.activity.mLimitCount);
                // With no trail type yet, the runnable reposts after 1000 ms and shows the tip
                // each time. Once mLimitCount reaches 15, or handler is null, it falls through
                // with a null type and reaches the size check.
                if (trailType == null && this.activity.handler != null) {
                    if (this.activity.mLimitCount < 15) {
                        this.activity.mLimitCount++;
                        this.activity.handler.postDelayed(this, 1000);
                        this.activity.showCreateTip("创建任务成功");
                        return;
                    }
                }
                if (trailType == TrailType.normal) {
                    this.activity.showCreateTip("创建任务成功");
                } else if (taskInfo.mFileSize < 209715200L) {
                    // files under 200 MB get no trial offer
                    this.activity.showCreateTip("创建任务成功");
                } else {
                    new StringBuilder("trialRemainTimes: ").append(SpeedTaskManager.SessionHolder.getInstance().getTaskCounter(taskInfo.getTaskId()));
                    // Set before the eligibility check, so FreeTrialSpeedCallback can match this
                    // task if a trial starts.
                    this.activity.trialTaskId = this.taskId;
                    TrailType taskTrailType;
                    // Requires that no trial is running and that the session type is union_js. It
                    // also requires a remaining count on the task or in the session counter, and
                    // that trialSpeedType and the task code are not both 2. For example,
                    // trialRemainTimes 0 with a session counter of 1 still qualifies.
                    boolean canUseTrial = taskInfo != null
                            && !TrialHelper.isTrialRunning(taskInfo.getTaskId())
                            && (taskTrailType = SpeedTaskManager.SessionHolder.getInstance().getTrailType(taskInfo.getTaskId())) != null
                            && taskTrailType == TrailType.union_js
                            && (taskInfo.trialRemainTimes > 0 || SpeedTaskManager.SessionHolder.getInstance().getTaskCounter(taskInfo.getTaskId()) > 0)
                            && (taskInfo.trialSpeedType != 2 || SpeedTaskManager.SessionHolder.getInstance().getTaskCode(taskInfo.getTaskId()) != 2);
                    if (!canUseTrial) {
                        this.activity.showCreateTip("创建任务成功");
                    } else if (ThunderTaskActivity.isUnionJsUrl(this.url)) {
                        this.activity.showTrialDialog("BHO/union_js", this.taskId);
                    } else if (ThunderTaskActivity.isBrowserCooperationUrl(this.url)) {
                        this.activity.showTrialDialog("BHO/browser_cooperation_scene", this.taskId);
                    }
                }
            } else {
                this.activity.handler.postDelayed(this, 1500);
            }
        }
    }
}
