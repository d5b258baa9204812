/*
 * Handles taps on a team-speed action button. In the team-speed and cut-line states it first
 * refuses the tap with a toast when the bound task has not started or is the task in an active
 * trial. It then reports a click statistic chosen by the tag and by fromDetail. Last, it runs the
 * view's action at once when the user is logged in; otherwise it starts a login whose callbacks
 * decide later whether the action runs.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;

final class ActionClickListener implements View.OnClickListener {

    /**
     * Button this listener serves: its tag selects the state, and its taskInfo and fromDetail
     * fields drive the checks.
     */
    final TeamSpeedActionView view;

    ActionClickListener(TeamSpeedActionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // 前置策略：
        // 1、任务开始下载才能使用组队下载、插队加入。（创建完未下载中不能使用）
        // 2. 当前任务正在试用加速时，不能使用组队下载

        String tag = (String) view.getTag();
        // Only team-speed and cut-line taps are checked; times-out and team-chat taps go straight
        // to statistics and login.
        if (TextUtils.equals("tag:team_speed", tag) || TextUtils.equals("tag:cut_line", tag)) {
            // A null taskInfo skips both checks. Status 1, or a file size of zero or less, counts
            // as not yet downloading, so a freshly created task with mFileSize 0 is refused here.
            if (view.taskInfo != null && (view.taskInfo.getTaskStatus() == 1
                    || view.taskInfo.mFileSize <= 0)) {
                XLToast.showToast("当前任务未开始下载，无法加入组队");
                return;
            }

            // Refused when this task is TrialManager's active trial task; isSlow only picks which
            // of two toast texts appears.
            if (view.taskInfo != null && view.taskInfo.getTaskId() == TrialManager.InstanceHolder
                    .getInstance().getActiveTaskId()) {
                if (SpeedStatusStore.isSlow(view.taskInfo.getTaskId())) {
                    XLToast.showToast("正在超级试用中，无法使用组队下载");
                } else {
                    XLToast.showToast("正在加速试用中，无法使用组队下载");
                }
                return;
            }
        }

        // Times-out reports an open-VIP click and team-chat reports nothing. Cut-line reports only
        // on the detail page, and any other tag counts as a team-download click.
        if (TextUtils.equals("tag:jump_times_out", tag)) {
            if (view.fromDetail) TeamSpeedStats.reportDetailOpenVipClick();
            else TeamSpeedStats.reportListOpenVipClick();
        } else if (!TextUtils.equals("tag:team_chat", tag)) {
            if (TextUtils.equals("tag:cut_line", tag)) {  // 插队加入
                if (view.fromDetail) TeamSpeedStats.reportDetailJoinClick();
            } else {  // 组队下载
                if (view.fromDetail) TeamSpeedStats.reportDetailDownloadClick();
                else TeamSpeedStats.reportListGroupDownloadClick();
            }
        }

        PaymentReporter.PayCenterHelper.getInstance();
        LoginHelper.getInstance();

        if (LoginHelper.isLoggedIn()) {
            view.performAction();
        } else {
            LoginHelper.getInstance().startLogin(view.getContext(),
                    new LoginCallbackForAction(view), LoginFrom.BASE_PAY, null);
        }
    }
}
