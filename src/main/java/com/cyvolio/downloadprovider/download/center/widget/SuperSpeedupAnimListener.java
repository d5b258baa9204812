/*
 * When the speedup animation finishes, resets the view's animation state through
 * DLSuperSpeedupAnimView.resetAnimState, then calls onComplete on the view's animCallback if one
 * is set.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import com.cyvolio.common.drawable.anim.AnimCallback;

final class SuperSpeedupAnimListener implements AnimCallback {
    final DLSuperSpeedupAnimView speedupView;

    SuperSpeedupAnimListener(DLSuperSpeedupAnimView speedupView) {
        this.speedupView = speedupView;
    }

    @Override
    public final void onFinish() {
        DLSuperSpeedupAnimView.resetAnimState(this.speedupView);
        if (this.speedupView.animCallback != null) {
            this.speedupView.animCallback.onComplete();
        }
    }
}
