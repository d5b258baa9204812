package com.cyvolio.downloadprovider.frame.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the "finished" animation of the download tab ends, the tab shows downloading again if other
 * tasks still run, else idle.
 */
final class SuccessAnimatorListener extends AnimatorListenerAdapter {
    final XLDownloadTabInnerView view;

    SuccessAnimatorListener(XLDownloadTabInnerView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setStatus(XLDownloadTabInnerView.hasUnfinishedTasks() ? 2 : 1);
    }
}
