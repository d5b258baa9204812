package com.cyvolio.downloadprovider.personal.viptip;

import android.app.Activity;

/**
 * A user-center tip bound to the host's activity.
 */
public abstract class UserCenterTip extends VipTip {
    public final UserCenterTipHost host;
    public final Activity activity;

    public UserCenterTip(UserCenterTipHost host) {
        this.host = host;
        this.activity = host.activity;
    }

    public abstract void hide();

    public abstract UserCenterTipDlgType getType();

    @Override
    public void cancel() {
        hide();
    }
}
