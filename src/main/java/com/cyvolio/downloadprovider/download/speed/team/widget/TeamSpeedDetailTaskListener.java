/*
 * Handles team-join and queue-jump results for the task detail view. Each join or quit callback
 * first cancels the pending request for the task with the view's listener, then maps the result. A
 * success marks the view joined, shows a toast and reports stats with the detail-page source tag.
 * Known result codes switch the view to a tagged state and report that it was shown, and any other
 * failure toasts the server message. onUpdated hides the view and sets the chat state.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.vip.speed.SpeedTaskUtil;
import com.cyvolio.vip.speed.team.JoinResult;
import com.cyvolio.vip.speed.team.TeamListener;

import java.util.Locale;

final class TeamSpeedDetailTaskListener implements TeamListener {
    final TeamSpeedTaskDetailView detailView;

    TeamSpeedDetailTaskListener(TeamSpeedTaskDetailView teamSpeedTaskDetailView) {
        this.detailView = teamSpeedTaskDetailView;
    }

    @Override
    public final void onUpdated(long taskId) {
        // 8 is View.GONE; the task id is not checked here, so any update hides the view.
        this.detailView.setVisibility(8);
        this.detailView.setState("tag:team_chat");
    }

    @Override
    public final void onJoined(long taskId, JoinResult joinResult) {
        SpeedTaskUtil.dispatchCancel(taskId, this.detailView.teamSpeedListener);
        if (joinResult != null) {
            if (joinResult.isSuccess()) {
                TeamSpeedTaskDetailView.onTeamJoined(this.detailView, joinResult);
                TeamSpeedTaskDetailView.showToast("成功加入组队下载");
                TeamSpeedStats.reportGroupJoinSucceeded(false, "dl_center_detail", taskId);
            } else if (joinResult.result == 50) {
                this.detailView.setState("tag:cut_line");
                TeamSpeedStats.reportDetailJoinShow();
            } else if (joinResult.result == 49) {
                this.detailView.setState("tag:jump_times_out");
                TeamSpeedStats.reportDetailOpenVipShow();
            } else if (joinResult.result == 48) {
                this.detailView.setState("tag:cut_line");
                TeamSpeedStats.reportDetailJoinShow();
                TeamSpeedManager.InstanceHolder.getInstance().records.incrementSpeedCount();
            } else {
                TeamSpeedTaskDetailView.showToast("组队失败：" + joinResult.message);
            }
        } else {
            TeamSpeedTaskDetailView.showToast("组队失败");
        }
    }

    @Override
    public final void onQuit(long taskId, JoinResult joinResult) {
        SpeedTaskUtil.dispatchCancel(taskId, this.detailView.teamSpeedListener);
        if (joinResult != null) {
            if (joinResult.isSuccess()) {
                TeamSpeedTaskDetailView.onTeamJoined(this.detailView, joinResult);
                // Locale.CHINA is fixed so %d formats teamLeftTimes the same whatever the device
                // locale.
                TeamSpeedTaskDetailView.showToast(String.format(Locale.CHINA, "成功插队加入，今天剩余插队次数：%d次", new Object[]{Integer.valueOf(joinResult.teamLeftTimes)}));
                TeamSpeedStats.reportGroupJoinSucceeded(true, "dl_center_detail", taskId);
                return;
            } else if (joinResult.result == 49) {
                this.detailView.setState("tag:jump_times_out");
                TeamSpeedStats.reportDetailOpenVipShow();
                return;
            } else {
                TeamSpeedTaskDetailView.showToast("插队失败：" + joinResult.message);
                return;
            }
        }
        // Reached only when joinResult is null, because every non-null branch returns.
        TeamSpeedTaskDetailView.showToast("插队失败");
    }
}
