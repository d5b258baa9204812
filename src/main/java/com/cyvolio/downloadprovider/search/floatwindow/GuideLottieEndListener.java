/*
 * Finishes the Lottie entry overlay that addGuideView places over the float window. Whether the
 * animation ends or is cancelled, the float window, hidden while the overlay played, is made
 * visible again and the overlay is detached from the decor view it was added to.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class GuideLottieEndListener extends AnimatorListenerAdapter {
    final ViewGroup container;
    final SearchFloatWindowManager outer;

    GuideLottieEndListener(SearchFloatWindowManager searchFloatWindowManager, ViewGroup viewGroup) {
        this.outer = searchFloatWindowManager;
        this.container = viewGroup;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The window was set INVISIBLE (4) while the guide played; 0 shows it again.
        if (this.outer.currentWindow != null) {
            ((SearchFloatWindow) this.outer.currentWindow).setVisibility(0);
        }
        if (this.outer.lottieGuideView != null) {
            FrameLayout view = this.outer.lottieGuideView;
            // The field is cleared before removal, so any later end or cancel callback finds null
            // and does not try to remove the view again.
            this.outer.lottieGuideView = null;
            this.container.removeView(view);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        if (this.outer.currentWindow != null) {
            ((SearchFloatWindow) this.outer.currentWindow).setVisibility(0);
        }
        if (this.outer.lottieGuideView != null) {
            FrameLayout view = this.outer.lottieGuideView;
            this.outer.lottieGuideView = null;
            this.container.removeView(view);
        }
    }
}
