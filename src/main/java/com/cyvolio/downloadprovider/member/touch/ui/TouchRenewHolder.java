package com.cyvolio.downloadprovider.member.touch.ui;

import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.member.touch.TouchRenewController;

/**
 * Keeps a renew bar of one scene up to date with the touch manager: attach the bar, then ask for
 * the scene's offer; release stops the updates.
 */
public final class TouchRenewHolder {
    final Scene scene;
    final TouchRenewController controller;
    TouchRenewView view;
    String msgId;
    private final TouchManager.TouchListener listener = new TouchRenewSceneListener(this);

    public TouchRenewHolder(Scene scene) {
        this.scene = scene;
        this.controller = new TouchRenewController(scene);
        TouchManager.Holder.getInstance().addListener(listener);
    }

    public void release() {
        TouchManager.Holder.getInstance().removeListener(listener);
        view = null;
    }
}
