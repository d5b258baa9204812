/*
 * Handles team-join and queue-jump results for the download-list banner item. Results are mapped
 * as on the detail page, but special codes open banner dialogs instead of setting a view state.
 * Join and quit first cancel the pending request with the banner's listener. A success marks the
 * banner joined, toasts and reports with the list source tag. onUpdated rebuilds the banner only
 * for updates about the banner's own task.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.vip.speed.SpeedTaskUtil;
import com.cyvolio.vip.speed.team.JoinResult;
import com.cyvolio.vip.speed.team.TeamListener;

import java.util.Locale;

final class TeamSpeedTaskListener implements TeamListener {
    final TeamSpeedBannerItem bannerItem;

    TeamSpeedTaskListener(TeamSpeedBannerItem teamSpeedBannerItem) {
        this.bannerItem = teamSpeedBannerItem;
    }

    @Override
    public final void onUpdated(long taskId) {
        // Updates for other tasks arrive here too, and comparing ids keeps the banner from
        // redrawing for them; a banner with no task is skipped.
        if (this.bannerItem.taskInfo != null && this.bannerItem.taskInfo.getTaskId() == taskId) {
            this.bannerItem.onBannerCreated();
        }
    }

    @Override
    public final void onJoined(long taskId, JoinResult joinResult) {
        SpeedTaskUtil.dispatchCancel(taskId, this.bannerItem.teamSpeedListener);
        if (joinResult != null) {
            if (joinResult.isSuccess()) {
                TeamSpeedBannerItem.onTeamJoined(this.bannerItem, joinResult);
                XLToast.showToast("成功加入组队下载");
                TeamSpeedStats.reportGroupJoinSucceeded(false, "dl_center_list", taskId);
            } else if (joinResult.result == 50) {
                // Codes 50 and 48 both open the jump dialog. 48 also raises the shared speed count
                // that TeamSpeedViewActionListener checks before its next action.
                TeamSpeedBannerItem.showJumpDialog(this.bannerItem);
            } else if (joinResult.result == 49) {
                TeamSpeedBannerItem.showTimesOut(this.bannerItem);
            } else if (joinResult.result == 48) {
                TeamSpeedBannerItem.showJumpDialog(this.bannerItem);
                TeamSpeedManager.InstanceHolder.getInstance().records.incrementSpeedCount();
            } else {
                XLToast.showToast("组队失败：" + joinResult.message);
            }
        } else {
            XLToast.showToast("组队失败");
        }
    }

    @Override
    public final void onQuit(long taskId, JoinResult joinResult) {
        SpeedTaskUtil.dispatchCancel(taskId, this.bannerItem.teamSpeedListener);
        if (joinResult != null) {
            if (joinResult.isSuccess()) {
                TeamSpeedBannerItem.onTeamJoined(this.bannerItem, joinResult);
                // A successful jump closes the team-speed dialog if the banner has one; the null
                // check covers a banner that never built it.
                if (this.bannerItem.teamSpeedDialog != null) {
                    this.bannerItem.teamSpeedDialog.dismiss();
                }
                XLToast.showToast(String.format(Locale.CHINA, "成功插队加入，今天剩余插队次数：%d次", new Object[]{Integer.valueOf(joinResult.teamLeftTimes)}));
                TeamSpeedStats.reportGroupJoinSucceeded(true, "dl_center_list", taskId);
                return;
            } else if (joinResult.result == 49) {
                TeamSpeedBannerItem.showTimesOut(this.bannerItem);
                return;
            } else {
                XLToast.showToast("插队失败：" + joinResult.message);
                return;
            }
        }
        // Reached only when joinResult is null, because every non-null branch returns.
        XLToast.showToast("插队失败");
    }
}
