/*
 * Finishes the hide animation of a DownloadCenterBottomView. When the animation starts, it hides
 * the sibling expand_view, found through the bottom view's parent. When it ends, it sets the
 * bottom view to GONE, detaches the finished animation and hides expand_view again.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;
import android.view.animation.Animation;

import com.cyvolio.downloadprovider.lite.R;

final class BottomViewHideAnimListener implements Animation.AnimationListener {
    final DownloadCenterBottomView bottomView;

    BottomViewHideAnimListener(DownloadCenterBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the bar stops taking layout space once the animation has played.
        this.bottomView.setVisibility(8);
        this.bottomView.setAnimation((Animation)null);
        // The cast assumes the bottom view has a parent View; expand_view may be absent from that
        // parent, hence the null check.
        View expandView = ((View)this.bottomView.getParent()).findViewById(R.id.expand_view);
        if(expandView != null) {
            expandView.setVisibility(8);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        View expandView = ((View)this.bottomView.getParent()).findViewById(R.id.expand_view);
        if(expandView != null) {
            expandView.setVisibility(8);
        }

    }
}
