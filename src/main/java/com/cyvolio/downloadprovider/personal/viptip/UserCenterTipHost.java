package com.cyvolio.downloadprovider.personal.viptip;

import android.app.Activity;

import com.cyvolio.downloadprovider.member.touch.ui.UserCenterTouchTip;
import com.cyvolio.downloadprovider.personal.viptip.state.UserCenterTipState;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the tips of the user center. The tips are made once with the host; show() shows the first
 * one while no other tip is on screen.
 */
public class UserCenterTipHost {
    public final Activity activity;
    public final List<VipTip> tips = new ArrayList<>();

    public UserCenterTipHost(Activity activity) {
        this.activity = activity;
        this.tips.add(new UserCenterTouchTip(this));
    }

    public final void show() {
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        UserCenterTipState tipState = UserCenterTipState.getInstance();
        if (tipState.state != 0) {
            return;
        }
        for (VipTip tip : this.tips) {
            if (tip != null) {
                tip.show();
                return;
            }
        }
    }
}
