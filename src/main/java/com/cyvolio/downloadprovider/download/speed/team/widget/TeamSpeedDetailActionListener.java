/*
 * Action handler for the team-speed action view on the task detail page. Both callbacks first
 * restart the view's task through its control when the task status is 4 and a control is set. They
 * then ask TeamSpeedUtil to act on the task's id and report back to the view's listener:
 * performAction clears the paused flag, and updateAppearance stops team speed.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedUtil;

final class TeamSpeedDetailActionListener implements TeamSpeedActionView.ActionViewListener {
    final TeamSpeedTaskDetailView detailView;

    TeamSpeedDetailActionListener(TeamSpeedTaskDetailView teamSpeedTaskDetailView) {
        this.detailView = teamSpeedTaskDetailView;
    }

    @Override
    public final void performAction() {
        // With no task bound there is no id to act on, so the callback does nothing.
        if (this.detailView.taskInfo != null) {
            if (this.detailView.taskInfo.getTaskStatus() == 4 && this.detailView.control != null) {
                this.detailView.control.startTask(this.detailView.taskInfo);
            }
            TeamSpeedUtil.setSpeedPaused(false, this.detailView.taskInfo.getTaskId(), this.detailView.teamSpeedListener);
        }
    }

    @Override
    public final void updateAppearance() {
        if (this.detailView.taskInfo != null) {
            if (this.detailView.taskInfo.getTaskStatus() == 4 && this.detailView.control != null) {
                this.detailView.control.startTask(this.detailView.taskInfo);
            }
            TeamSpeedUtil.stopTeamSpeed(this.detailView.taskInfo.getTaskId(), this.detailView.teamSpeedListener);
        }
    }
}
