/*
 * Keeps the dashboard's canAnimate flag false while a sweep animation runs and sets it back to
 * true when the animation ends or is cancelled. setDownloadSpeed checks this flag, so it does not
 * start another animator while one is running.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DashboardAnimatorListener extends AnimatorListenerAdapter {
    final DownloadVelocityDashboardView dashboard;

    DashboardAnimatorListener(DownloadVelocityDashboardView downloadVelocityDashboardView) {
        this.dashboard = downloadVelocityDashboardView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.dashboard.canAnimate = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.dashboard.canAnimate = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Cleared on start, so speed updates arriving during the animation only store the new
        // angle.
        this.dashboard.canAnimate = false;
    }
}
