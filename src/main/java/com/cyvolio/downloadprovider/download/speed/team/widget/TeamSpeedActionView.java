/*
 * A compact horizontal button, an icon with a 12sp label, whose look and behaviour depend on a
 * state string kept in the view tag: team speed, cut line, team chat or jump times out. bind
 * stores the task and tag and redraws. Clicks pass through ActionClickListener, which may defer to
 * login, and end in performAction. performAction opens payment, returns, or forwards to the
 * ActionViewListener supplied by the owner.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedUtil;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.FallbackAd;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

public class TeamSpeedActionView extends LinearLayout {

    private ImageView icon;
    private TextView label;
    /**
     * True on the task detail page; selects statistics events and the payment source string.
     */
    boolean fromDetail = false;
    private ActionViewListener actionViewListener;
    /**
     * Task the button acts on; read by ActionClickListener for its start and trial checks, and
     * null until bind.
     */
    DownloadTaskInfo taskInfo;

    /**
     * Owner callback: cut-line taps call updateAppearance and team-download taps call
     * performAction.
     */
    public interface ActionViewListener {
        void updateAppearance();
        void performAction();
    }

    /**
     * LoginCallbackForAction adds and LoginStatusListenerForAction removes this same instance, so
     * it must not be replaced while a login is pending.
     */
    BoolIntListener loginListener = new LoginStatusListenerForAction(this);

    public TeamSpeedActionView(Context context) {
        this(context, null);
    }

    public TeamSpeedActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamSpeedActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        icon = new ImageView(context);
        addView(icon);

        label = new TextView(context);
        label.setTextSize(12);
        label.setIncludeFontPadding(false);
        LayoutParams lp2 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = DensityUtil.dip2px(2);
        addView(label, lp2);

        setPadding(
                DensityUtil.dip2px(6), DensityUtil.dip2px(3),
                DensityUtil.dip2px(10), DensityUtil.dip2px(3));
        // Default state before any bind, so the first updateAppearance shows the team-download
        // look.
        setTag("tag:team_speed");

        updateAppearance();

        setOnClickListener(new ActionClickListener(this));
    }
    
    /**
     * Any tag other than the three named states, including null, falls through to the
     * team-download look. The times-out label reads upgrade for VIPs and open membership for
     * others.
     */
    private void updateAppearance() {
        String currentTag = (String) getTag();
        if (TextUtils.equals("tag:jump_times_out", currentTag)) {
            icon.setImageResource(R.drawable.speed_up_bj_ic);
            label.setText(PaymentChecker.isVip() ? "升级会员" : "开通会员");
            label.setTextColor(Color.parseColor("#FFFFFF"));
            setBackgroundResource(R.drawable.team_speed_open_vip_bg);
        } else if (TextUtils.equals("tag:team_chat", currentTag)) {
            icon.setImageResource(R.drawable.team_speed_chat_ic);
            label.setText("组队聊天");
            label.setTextColor(Color.parseColor("#0050FF"));
            setBackgroundResource(R.drawable.team_speed_chat_bg);
        } else if (TextUtils.equals("tag:cut_line", currentTag)) {
            icon.setImageResource(R.drawable.team_speed_dl_ic);
            label.setText("插队加入");
            label.setTextColor(Color.parseColor("#FFFFFF"));
            setBackgroundResource(R.drawable.team_speed_download_bg);
        } else {
            icon.setImageResource(R.drawable.team_speed_dl_ic);
            label.setText("组队下载");
            label.setTextColor(Color.parseColor("#FFFFFF"));
            setBackgroundResource(R.drawable.team_speed_download_bg);
        }
    }
    
    /**
     * Reached only after ActionClickListener's checks and login handling; tags are tested in the
     * same order as updateAppearance.
     */
    final void performAction() {
        String tag = (String) getTag();
        if (TextUtils.equals("tag:jump_times_out", tag)) {
            // The payment source names the page: dl_center_detail when fromDetail is true,
            // otherwise dl_center_list.
            TeamSpeedUtil.launchPayFromBanner(getContext(),
                    new FallbackAd("", fromDetail ? "dl_center_detail" : "dl_center_list", ""));
            return;
        }

        if (TextUtils.equals("tag:team_chat", tag)) {
            getContext();
            return;
        }
        
        // Without an ActionViewListener, both cut-line and team-download taps end silently.
        if (TextUtils.equals("tag:cut_line", tag)) {
            if (actionViewListener != null) {
                actionViewListener.updateAppearance();
            }
            return;
        }
        
        // 组队下载
        if (actionViewListener != null) actionViewListener.performAction();
    }

    /**
     * Until this is called, taskInfo is null and ActionClickListener skips its task checks.
     */
    public final void bind(String tag, DownloadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        setTag(tag);
        updateAppearance();
    }

    public void setActionViewListener(ActionViewListener actionViewListener) {
        this.actionViewListener = actionViewListener;
    }

    public void setFromDetail(boolean fromDetail) {
        this.fromDetail = fromDetail;
    }
}
