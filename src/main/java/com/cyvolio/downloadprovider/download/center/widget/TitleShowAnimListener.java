/*
 * Ends the show animation of DownloadCenterSelectFileTitleView. It detaches the animation and, if
 * set, calls the title's animEndListener; unlike the hide listener, it leaves visibility alone.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.animation.Animation;

final class TitleShowAnimListener implements Animation.AnimationListener {
    final DownloadCenterSelectFileTitleView titleView;

    TitleShowAnimListener(DownloadCenterSelectFileTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animation is cleared, then the end listener is told.
        this.titleView.setAnimation((Animation)null);
        // animEndListener is optional; with none set, the end of the animation only clears it.
        if(this.titleView.animEndListener != null) {
            DownloadCenterSelectFileTitleView.OnAnimEndListener listener = this.titleView.animEndListener;
            listener.onAnimEnd();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
