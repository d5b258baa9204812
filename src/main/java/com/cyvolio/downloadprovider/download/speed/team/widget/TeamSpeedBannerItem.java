/*
 * A download-list banner offering team-speed download for one task. shouldHideBanner decides
 * visibility from feature flags, running trials, VIP status and a limit on how many tasks have
 * shown the banner. onBannerShown makes the task current in TeamSpeedManager and binds the action
 * and tip views to currentTag. Static helpers take the item explicitly: they start a paused task
 * through DownloadControl, pass team work to TeamSpeedUtil with teamSpeedListener, and after a
 * join either switch to the times-out state or close the banner. onBannerCreated records the task
 * in TeamSpeedManager.taskIds, which keeps the banner hidden from then on.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedPrefs;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedUtil;
import com.cyvolio.downloadprovider.download.speed.team.dialog.TeamSpeedGuideDialog;
import com.cyvolio.downloadprovider.download.speed.team.dialog.TeamSpeedJumpDialog;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardViewHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.AbstractBannerHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.SpeedTaskSession;
import com.cyvolio.vip.speed.SpeedTaskUtil;
import com.cyvolio.vip.speed.team.JoinResult;
import com.cyvolio.vip.speed.team.TeamListener;
import com.cyvolio.vip.speed.team.TeamSpeedJoinType;
import com.cyvolio.vip.speed.trail.TrailTask;

public final class TeamSpeedBannerItem extends AbstractBannerHolder {

    /**
     * State passed to both child views on each onBannerShown; this class only ever changes it to
     * jump times out.
     */
    String currentTag = "tag:team_speed";
    /**
     * Starts the task when its status is 4; when null, that step is skipped.
     */
    public DownloadControl control;
    TeamSpeedGuideDialog guideDialog;
    TeamSpeedJumpDialog teamSpeedDialog;
    /**
     * Passed to TeamSpeedUtil on every stop or pause call, linking team events back to this item.
     */
    TeamListener teamSpeedListener = new TeamSpeedTaskListener(this);

    public TeamSpeedBannerItem(Context context, ViewGroup parent, int source) {
        super(context, parent, R.layout.team_speed_under_banner);
        this.cardStyle = source;
    }

    /**
     * A task in status 4 is started first, then stopTeamSpeed runs with this item's listener.
     */
    static void startTeamSpeed(TeamSpeedBannerItem item) {
        if (item.taskInfo.getTaskStatus() == 4) {
            DownloadControl control = item.control;
            if (control != null) {
                control.startTask(item.taskInfo);
            }
        }
        TeamSpeedUtil.stopTeamSpeed(item.taskInfo.getTaskId(), item.teamSpeedListener);
    }

    /**
     * Example: teamLeftTimes 0, a user who is not a super VIP and a join type other than new_user
     * dismiss the task, so the banner switches to jump times out and rebinds. With times left and
     * no earlier dismissal it goes to onBannerCreated and hides. The speed count rises either way.
     */
    static void onTeamJoined(TeamSpeedBannerItem item, JoinResult result) {
        long taskId = item.taskInfo.getTaskId();
        if (result.teamLeftTimes <= 0 && !PaymentChecker.isSuperVip()
                && result.joinType != TeamSpeedJoinType.new_user) {
            TeamSpeedManager.InstanceHolder.getInstance().dismiss(taskId);
        }
        if (TeamSpeedManager.InstanceHolder.getInstance().isDismissed(taskId)) {
            item.currentTag = "tag:jump_times_out";
            item.onBannerShown();
        } else {
            item.onBannerCreated();
        }
        TeamSpeedManager.InstanceHolder.getInstance().records.incrementSpeedCount();
    }

    /**
     * No jump times are left: the banner switches to the jump-times-out state and rebinds.
     */
    static void showTimesOut(TeamSpeedBannerItem item) {
        item.currentTag = "tag:jump_times_out";
        item.onBannerShown();
    }

    /**
     * Same status-4 start as startTeamSpeed, then the confirmed flag goes to setSpeedPaused.
     */
    static void startJumpTeamSpeed(TeamSpeedBannerItem item, boolean confirmed) {
        if (item.taskInfo.getTaskStatus() == 4) {
            DownloadControl control = item.control;
            if (control != null) {
                control.startTask(item.taskInfo);
            }
        }
        TeamSpeedUtil.setSpeedPaused(confirmed, item.taskInfo.getTaskId(), item.teamSpeedListener);
    }

    /**
     * Built once and reused; every show also reports a group-download click.
     */
    static void showGuideDialog(TeamSpeedBannerItem item) {
        if (item.guideDialog == null) {
            item.guideDialog = new TeamSpeedGuideDialog(item.context, new DialogConfirmClickListener(item));
        }
        item.guideDialog.show();
        TeamSpeedStats.reportListGroupDownloadClick();
    }

    /**
     * Built once with its confirm and dismiss listeners, then reused; every show reports a popup
     * impression.
     */
    static void showJumpDialog(TeamSpeedBannerItem item) {
        if (item.teamSpeedDialog == null) {
            item.teamSpeedDialog = new TeamSpeedJumpDialog(item.context, new TeamSpeedConfirmClickListener(item));
            item.teamSpeedDialog.setOnDismissListener(new TeamSpeedDismissListener(item));
        }
        item.teamSpeedDialog.show();
        TeamSpeedStats.reportPopupShow();
    }

    /**
     * Banner taps and dismissals both simulate a tap on the action button, so they pass through
     * ActionClickListener's checks, statistics and login.
     */
    private void clickActionView() {
        ((TeamSpeedViewHolder) cardViews).actionView.performClick();
    }

    @Override
    public final BaseCardViewHolder createViews(View contentView) {
        new TeamSpeedViewHolder(contentView, cardStyle).actionView
                .setActionViewListener(new TeamSpeedViewActionListener(this));
        return new TeamSpeedViewHolder(contentView, cardStyle);
    }

    @Override
    public final void onBannerClick() {
        clickActionView();
    }

    @Override
    public final boolean shouldHideBanner(DownloadTaskInfo taskInfo) {
        // Returns true to hide. shouldShow is set only in the innermost branch, so any failed
        // condition hides the banner.
        boolean shouldShow = false;
        if (TeamSpeedUtil.isTeamSpeedEnabled() && !TeamSpeedUtil.isTaskUnavailable(taskInfo)) {
            long taskId = taskInfo.getTaskId();
            // Tasks already in taskIds went through onBannerCreated and stay hidden.
            if (!TeamSpeedManager.InstanceHolder.getInstance().taskIds.contains(taskId)
                    && BannerManager.getInstance().canShowBanner(taskId,
                    BannerManager.BannerType.TYPE_TEAM_SPEED)) {
                boolean isSuperSpeedTrialTaskRunning =
                        FreeTrialController.getInstance().isTrialRunning()
                                || SuperSpeedUpManager.InstanceHolder.getInstance().hasCurrentTask();
                // No free or super-speed trial may be running, this task must not be the active
                // trial task, and it must either have no running speed task or be dismissed.
                if (!isSuperSpeedTrialTaskRunning && TrialManager.InstanceHolder.getInstance().getActiveTaskId() != taskId
                        && (!SpeedTaskUtil.isTaskRunning(taskId) ||
                        TeamSpeedManager.InstanceHolder.getInstance().isDismissed(taskId))) {
                    TeamSpeedPrefs helper = TeamSpeedManager.InstanceHolder.getInstance().records;
                    String records = helper.prefs.getString("task", "");
                    // pendingIds is static, and an id is added only when not already present.
                    if (!TeamSpeedPrefs.pendingIds.contains(taskId)) {
                        (new StringBuilder("已经展示组队下挂条的记录：")).append(records)
                                .append(" 当前任务的id=").append(taskId);
                        TeamSpeedPrefs.pendingIds.add(taskId);
                    }
                    // Records are matched as ,id, so a task counts as shown only when its id is
                    // comma-delimited there. Example: with records ,12,34,56, and task_count 3,
                    // task 78 is hidden while task 34 may still show.
                    if ((!records.contains("," + taskId + ",") && helper.prefs.getInt("task_count", 0) >= 3)) {
                        // 已经展示过3个任务的下挂条，其他任务不显示
                        return true;
                    }
                    SpeedTaskSession session = SpeedTaskManager.SessionHolder.getInstance().getSession(taskId);
                    boolean hasTrialInfo;
                    if (session != null) {
                        TrailTask trail = session.trail;
                        // Trial state counts as known once the session has trailInfo or has been
                        // queried 3 or more times; without a session the banner hides.
                        hasTrialInfo = trail.trailInfo != null || trail.queryCount >= 3;
                    } else {
                        hasTrialInfo = false;
                    }
                    // The trial must already be used or unavailable. VIPs qualify with a trial
                    // record, super VIP status or no super-speed eligibility; other users with a
                    // record or no free trial allowed.
                    if (hasTrialInfo && (PaymentChecker.isVip() ?
                            (TrialManager.InstanceHolder.getInstance().hasRecord(taskId)
                                    || PaymentChecker.isSuperVip()
                                    || !SuperSpeedUpManager.isEligibleForTrial(taskInfo)) :
                            (TrialManager.InstanceHolder.getInstance().hasRecord(taskId)
                                    || !FreeTrialController.canTrial(taskInfo)))) {
                        // While a task is current, only that task's banner can show.
                        if (TeamSpeedManager.InstanceHolder.getInstance().hasCurrentTask()) {
                            shouldShow = TeamSpeedManager.InstanceHolder.getInstance().isCurrentTask(taskId);
                        } else {
                            // With no current task, status 2 is required, and VIPs are excluded
                            // when auto speed is on.
                            shouldShow = taskInfo != null && (!PaymentChecker.isVip() ||
                                    !TeamSpeedManager.InstanceHolder.getInstance().records.isAutoSpeed())
                                    && taskInfo.getTaskStatus() == 2;
                        }
                    }
                }
            }
        }
        return !shouldShow;
    }

    @Override
    public final void onBannerDismiss() {
        clickActionView();
    }

    @Override
    public final void onBannerCreated() {
        // Marking the task in taskIds keeps shouldHideBanner returning true for it. The current
        // task is cleared only if it is this one, and the task's statistics are forgotten.
        hideBanner();
        if (taskInfo != null) {
            TeamSpeedManager manager = TeamSpeedManager.InstanceHolder.getInstance();
            long taskId = taskInfo.getTaskId();
            manager.taskIds.add(taskId);
            if (manager.isCurrentTask(taskId)) {
                manager.setCurrentTask(null);
            }
            TeamSpeedStats.forgetTask(taskInfo.getTaskId());
        }
    }

    @Override
    public final void onBannerShown() {
        // Making this task current stops every other task's team banner from showing.
        TeamSpeedManager.InstanceHolder.getInstance().setCurrentTask(taskInfo);
        ((TeamSpeedViewHolder) cardViews).actionView.bind(currentTag, taskInfo);
        ((TeamSpeedViewHolder) cardViews).tipView.bind(currentTag, taskInfo);
        // Impressions are reported only for team speed and jump times out.
        if (TextUtils.equals(currentTag, "tag:team_speed")) {
            TeamSpeedStats.reportListGroupDownloadShow(taskInfo.getTaskId());
        } else if (TextUtils.equals(currentTag, "tag:jump_times_out")) {
            TeamSpeedStats.reportListOpenVipShow(taskInfo.getTaskId());
        }
    }

    @Override
    public final BannerManager.BannerType getBannerType() {
        return BannerManager.BannerType.TYPE_TEAM_SPEED;
    }

    static final class TeamSpeedViewHolder extends BaseCardViewHolder {

        public TeamSpeedActionView actionView;
        public TeamSpeedTipView tipView;

        public TeamSpeedViewHolder(View contentView, int style) {
            super(contentView, style);
            actionView = (TeamSpeedActionView) contentView.findViewById(R.id.team_speed_action_view);
            tipView = (TeamSpeedTipView) contentView.findViewById(R.id.team_speed_tip_view);
            setupViews();
        }

        @Override
        public final View getContentView() {
            return tipView;
        }
    }
}
