/*
 * A grey 12sp text view that shows the tip for the same state tags as the action button. bind
 * stores the task and tag, and refreshText then picks the text. It shows times-out wording in a
 * detail or list form, the team member count for team chat, or a cut-line sentence built from
 * CopywritingConfig and the user's VIP level. Any other tag gets the default team-download line.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.vip.speed.SpeedTaskUtil;
import com.cyvolio.vip.speed.team.CopywritingConfig;

public class TeamSpeedTipView extends AppCompatTextView {

    private DownloadTaskInfo taskInfo;
    /**
     * Selects the detail-page times-out text, which embeds config.fullTeam.
     */
    private boolean fromDetail = false;

    public TeamSpeedTipView(Context context) {
        this(context, null);
    }

    public TeamSpeedTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamSpeedTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.parseColor("#949BA5"));
        setTextSize(12);
        setIncludeFontPadding(false);
        // Default state, so the first refreshText shows the team-download line.
        setTag("tag:team_speed");

        refreshText();
    }

    private String formatDetailText(CopywritingConfig config) {
        return getContext().getString(R.string.team_speed_jump_times_out_detail, config.fullTeam);
    }
    
    private void refreshText() {
        String currentTag = (String) getTag();
        if (TextUtils.equals("tag:jump_times_out", currentTag)) {
            // 插队次数超过
            if (fromDetail) {
                setText(formatDetailText(
                        TeamSpeedManager.InstanceHolder.getInstance().getTeamConfig()));
            } else {
                // List wording picks the upgrade text for VIPs and the open-membership text for
                // others.
                String teamName = PaymentChecker.isVip() ? getContext().getString(R.string.team_speed_upgrade_svip)
                        : getContext().getString(R.string.team_speed_open_vip);
                setText(teamName + "享更多插队次数");
            }
            return;
        }
        if (TextUtils.equals("tag:team_chat", currentTag)) {
            // Without a task, id 0 is queried. A speed value of zero or less falls back to the
            // invitation line, while 3 shows a member count of 3.
            long taskId = taskInfo != null ? taskInfo.getTaskId() : 0;
            int speedValue = SpeedTaskUtil.getSpeedValue(taskId);
            if (speedValue > 0) {
                setText(String.format("当前组队人数（%d）", speedValue));
            } else {
                setText("加入组队，队友助你下载更快乐");
            }
            return;
        }
        if (TextUtils.equals("tag:cut_line", currentTag)) {
            // 插队
            CopywritingConfig config = TeamSpeedManager.InstanceHolder.getInstance().getTeamConfig();
            String tipText = selectTipText(config);
            // The template combines the full-team figure, the user-level label and the times text
            // for that level.
            String tip = getContext().getString(R.string.team_speed_jump_times_detail_tip,
                    config.fullTeam, getVasTypeTip(), tipText);
            setText(tip);
            return;
        }
        // 组队下载
        setText("加入组队，队友助你下载更快乐");
    }

    /**
     * isSuperVip is checked before isVip, so a super VIP gets chaojiTimes even when isVip is also
     * true.
     */
    private static String selectTipText(CopywritingConfig config) {
        String tipText;
        if (PaymentChecker.isSuperVip()) tipText = config.chaojiTimes;
        else if (PaymentChecker.isVip()) tipText = config.baijinTimes;
        else tipText = config.putongTimes;
        return tipText;
    }

    /**
     * Uses the same super VIP, VIP, normal order as selectTipText, so the label always matches the
     * times text.
     */
    private String getVasTypeTip() {
        String vasTypeTip;
        if (PaymentChecker.isSuperVip()) vasTypeTip = getContext().getString(R.string.team_speed_super_vip_user);
        else if (PaymentChecker.isVip()) vasTypeTip = getContext().getString(R.string.team_speed_vip_user);
        else vasTypeTip = getContext().getString(R.string.team_speed_normal_user);
        return vasTypeTip;
    }

    public final void bind(String tag, DownloadTaskInfo task) {
        // The task is stored before refreshText, so the team-chat count reads the new task id.
        this.taskInfo = task;
        setTag(tag);
        refreshText();
    }

    public void setFromDetail(boolean fromDetail) {
        this.fromDetail = fromDetail;
    }
}
