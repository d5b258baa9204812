/*
 * Runs when the speed-up frame animation of a DLSuperSpeedupAnimView finishes. It resets the
 * view's animation state, stops and releases the frame drawable if there is one, clears the image
 * and hides the view.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import com.cyvolio.common.drawable.FrameAnimationDrawable;

public final class SpeedupAnimListener implements FrameAnimationDrawable.OnFinishListener {
    final DLSuperSpeedupAnimView animView;

    public SpeedupAnimListener(DLSuperSpeedupAnimView animView) {
        this.animView = animView;
    }

    @Override
    public final void onFinish() {
        DLSuperSpeedupAnimView.resetAnimState(this.animView);
        if(this.animView.animDrawable != null) {
            this.animView.animDrawable.stop();
            this.animView.animDrawable.release();
        }

        // The image is cleared after the release, so the view no longer shows the released
        // drawable.
        this.animView.setImageDrawable(null);
        this.animView.setVisibility(8);
    }
}
