package com.cyvolio.downloadprovider.download.center.widget;

import android.view.animation.Animation;

final class TitleShowAnimListener implements Animation.AnimationListener {
    final DownloadCenterSelectFileTitleView titleView;

    TitleShowAnimListener(DownloadCenterSelectFileTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animation is cleared, but the end listener is only read into a local and is never
        // called.
        this.titleView.setAnimation((Animation)null);
        if(this.titleView.animEndListener != null) {
            DownloadCenterSelectFileTitleView.OnAnimEndListener listener = this.titleView.animEndListener;
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
