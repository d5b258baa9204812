/*
 * Completes the show animation of a DownloadCenterBottomView. At the end it makes the sibling
 * expand_view, looked up through the bottom view's parent, visible and then detaches the finished
 * animation; start and repeat do nothing.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;
import android.view.animation.Animation;

import com.cyvolio.downloadprovider.lite.R;

final class BottomViewShowAnimListener implements Animation.AnimationListener {
    final DownloadCenterBottomView bottomView;

    BottomViewShowAnimListener(DownloadCenterBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View expandView = ((View)this.bottomView.getParent()).findViewById(R.id.expand_view);
        if(expandView != null) {
            // 0 is View.VISIBLE, undoing the GONE that BottomViewHideAnimListener sets.
            expandView.setVisibility(0);
        }

        this.bottomView.setAnimation((Animation)null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
