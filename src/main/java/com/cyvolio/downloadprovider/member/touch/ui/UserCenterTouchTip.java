/*
 * Adapts the touch tip to the user-center tip host. The constructor registers a scene listener
 * with TouchManager; show only requests touch data, and the listener builds and shows the dialog
 * when an update arrives. hide dismisses the dialog, and release unregisters the listener so
 * updates stop.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.member.touch.TouchRenewController;
import com.cyvolio.downloadprovider.personal.viptip.UserCenterTip;
import com.cyvolio.downloadprovider.personal.viptip.UserCenterTipDlgType;
import com.cyvolio.downloadprovider.personal.viptip.UserCenterTipHost;

/**
 * 用户中心触达tip弹窗
 */
public final class UserCenterTouchTip extends UserCenterTip {

    TouchRenewController controller;

    @Override
    public final void show() {
        TouchManager.Holder.getInstance().requestTouch(scene);
    }

    @Override
    public final void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final UserCenterTipDlgType getType() {
        return UserCenterTipDlgType.touch;
    }

    @Override
    public final void release() {
        TouchManager.Holder.getInstance().removeListener(listener);
    }

    TouchTipDialog dialog;

    /**
     * Field initializers run before the constructor body, so listener and scene are already set
     * when the constructor uses them.
     */
    private TouchManager.TouchListener listener = new UserCenterSceneListener(this);

    boolean reported = false;

    final Scene scene = Scene.user_center;

    public UserCenterTouchTip(UserCenterTipHost host) {
        super(host);
        controller = new TouchRenewController(scene);
        TouchManager.Holder.getInstance().addListener(listener);
    }
}
