/*
 * Touch listener that refreshes the activity's touch area when a scene is loaded or updated, but
 * only if the activity has a touch controller and that controller reports the scene as its target.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;

final class TouchSceneListener implements TouchManager.TouchListener {
    final PlayRecordActivity activity;

    TouchSceneListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchLoaded(Scene scene) {
        // A null touchController skips the refresh, so scene events that arrive before the
        // controller is set are ignored.
        if (this.activity.touchController != null && this.activity.touchController.isTargetScene(scene)) {
            this.activity.refreshTouch();
        }
    }

    @Override
    public final void onTouchUpdated(Scene scene) {
        // The same check applies as for a load, so updates to other scenes never trigger a
        // refresh.
        if (this.activity.touchController != null && this.activity.touchController.isTargetScene(scene)) {
            this.activity.refreshTouch();
        }
    }
}
