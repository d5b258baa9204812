/*
 * The team-speed row on a task detail page: a weighted tip text on the left and a 24dp action
 * button on the right, both flagged as detail-page views. bind switches to team chat when a speed
 * task is already running for the task, otherwise keeps the current state. setState writes the
 * state to the tag and rebinds both children. Button actions go to TeamSpeedDetailActionListener,
 * and a team join moves the row to team chat.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.vip.speed.SpeedTaskUtil;
import com.cyvolio.vip.speed.team.JoinResult;
import com.cyvolio.vip.speed.team.TeamListener;
import com.cyvolio.vip.speed.team.TeamSpeedJoinType;

public class TeamSpeedTaskDetailView extends LinearLayout {

    private TeamSpeedTipView tipView;
    private TeamSpeedActionView actionView;
    DownloadTaskInfo taskInfo;
    /**
     * Current state; set by setState and bind, and by the constructor from a non-empty tag.
     */
    private String currentTag = "tag:team_speed";
    TeamListener teamSpeedListener = new TeamSpeedDetailTaskListener(this);
    DownloadControl control;

    public TeamSpeedTaskDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamSpeedTaskDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        tipView = new TeamSpeedTipView(context);
        tipView.setFromDetail(true);
        tipView.setTextSize(11);
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.rightMargin = DensityUtil.dip2px(10);
        addView(tipView, lp);

        actionView = new TeamSpeedActionView(context);
        actionView.setFromDetail(true);
        actionView.setActionViewListener(new TeamSpeedDetailActionListener(this));
        addView(actionView, new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtil.dip2px(24)));

        // A non-empty tag already present on this view is adopted before the first refresh;
        // otherwise the row starts in team speed.
        String newTag = (String) getTag();
        if (!TextUtils.equals(currentTag, newTag) && !TextUtils.isEmpty(newTag)) {
            currentTag = newTag;
        }
        refreshViews();
    }

    private void refreshViews() {
        tipView.bind(currentTag, taskInfo);
        actionView.bind(currentTag, taskInfo);
        // INVISIBLE keeps the button's width, so the tip text keeps its space.
        if (TextUtils.equals("tag:team_chat", currentTag)) {
            // 详情页组队聊天不展示按钮
            actionView.setVisibility(View.INVISIBLE);
        }
        // Super VIPs get no button in the times-out state.
        if (TextUtils.equals("tag:jump_times_out", currentTag)) {
            if (PaymentChecker.isSuperVip()) {
                actionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Unlike the banner, this dismisses without a super-VIP check and always moves to team chat.
     * Example: teamLeftTimes 0 with a join type other than new_user dismisses the task, the row
     * shows team chat, and the speed count rises.
     */
    static void onTeamJoined(TeamSpeedTaskDetailView view, JoinResult result) {
        long taskId = view.taskInfo.getTaskId();
        if (result.teamLeftTimes <= 0 && result.joinType != TeamSpeedJoinType.new_user) {
            TeamSpeedManager.InstanceHolder.getInstance().dismiss(taskId);
        }
        view.setState("tag:team_chat");
        TeamSpeedManager.InstanceHolder.getInstance().records.incrementSpeedCount();
    }

    static void showToast(String message) {
        XLToast.showToast(message);
    }

    /**
     * Keeps the tag and currentTag equal; the children receive the state through their own bind
     * calls.
     */
    final void setState(String state) {
        setTag(state);
        currentTag = state;
        refreshViews();
    }

    /**
     * A running speed task forces team chat; otherwise the previous state stays. Team-download
     * impressions are reported only in team speed with a non-null task.
     */
    public final void bind(DownloadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        if (taskInfo != null && SpeedTaskUtil.isTaskRunning(taskInfo.getTaskId())) {
            currentTag = "tag:team_chat";
        }
        setState(currentTag);
        if (TextUtils.equals(currentTag, "tag:team_speed") && this.taskInfo != null) {
            TeamSpeedStats.reportDetailDownloadShow(this.taskInfo.getTaskId());
        }
    }

    public void setControl(DownloadControl control) {
        this.control = control;
    }
}
