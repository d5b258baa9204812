/*
 * Shows the popup that offers a queue jump with team speed. The constructor sizes the window and
 * sets a fixed jump label on the action button, which forwards clicks to the caller's listener.
 * Each show refills the title and subtitle from the shared team config and the user's VIP level.
 * VIP users who have not turned on auto speed also get a check option, whose toggles
 * AutoCheckChangeListener reports and stores.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedPrefs;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.vip.speed.team.CopywritingConfig;

public final class TeamSpeedJumpDialog extends TeamSpeedBaseDialog {

    public TeamSpeedJumpDialog(Context context, View.OnClickListener clickListener) {
        super(context);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth() - DensityUtil.dip2px(20.0F) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setActionButton(mCtx.getString(R.string.team_speed_jump_action),
                new ActionClickListener(this, clickListener));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void show() {
        CopywritingConfig copy = TeamSpeedManager.InstanceHolder.getInstance().getTeamConfig();
        if (copy != null) {
            setMainTitle(mCtx.getString(R.string.team_speed_max_count, copy.fullTeam));
            // The jump count follows VIP level with super VIP tested first; for example a super
            // VIP user gets copy.chaojiTimes and the super VIP label in the subtitle.
            Object jumpTimes = PaymentChecker.isSuperVip() ? copy.chaojiTimes : PaymentChecker.isVip() ? copy.baijinTimes : copy.putongTimes;
            String user = PaymentChecker.isSuperVip() ? mCtx.getString(R.string.team_speed_super_vip_user) :
                    PaymentChecker.isVip() ? mCtx.getString(R.string.team_speed_vip_user) : mCtx.getString(R.string.team_speed_normal_user);
            setSubTitle(mCtx.getString(R.string.team_speed_jump_times_tip, user, jumpTimes));
        }

        // Non VIP users, and VIP users whose auto speed is already on, get no check option.
        if (PaymentChecker.isVip() && !TeamSpeedManager.InstanceHolder.getInstance().records.isAutoSpeed()) {
            // Inside this branch isAutoSpeed returned false, so checked starts false unless the
            // next test sets it.
            boolean checked = TeamSpeedManager.InstanceHolder.getInstance().records.isAutoSpeed();
            // Checked by default while the auto speed setting has never been stored
            if (!TeamSpeedManager.InstanceHolder.getInstance().records.prefs.contains(TeamSpeedPrefs.userScopedKey("auto_speed_"))) {
                checked = true;
            }
            String title = mCtx.getString(R.string.team_speed_auto_check);
            CompoundButton.OnCheckedChangeListener listener = new AutoCheckChangeListener(this);
            String text = title;
            if (TextUtils.isEmpty(text)) {
                checkView.setVisibility(View.GONE);
            } else {
                checkView.setVisibility(View.VISIBLE);
                checkView.setText(text);
                checkView.setSelected(checked);
                // A new CheckClickListener replaces the earlier one on each show, so repeated
                // shows do not stack listeners.
                checkView.setOnClickListener(new CheckClickListener(this, listener));
            }
        } else {
            checkView.setVisibility(View.GONE);
        }
        super.show();
    }
}
