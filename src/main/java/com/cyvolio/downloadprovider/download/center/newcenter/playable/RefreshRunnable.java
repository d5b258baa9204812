/*
 * Runnable posted with a delay by PlayerContainerView.scheduleRefresh. When it runs, it gets the
 * activity-scoped DLCenterViewModel and posts the container to refreshPlayerEvent for observers.
 * The container's context must be a FragmentActivity, or the cast fails.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterViewModel;

final class RefreshRunnable implements Runnable {
    final PlayerContainerView container;

    RefreshRunnable(PlayerContainerView container) {
        this.container = container;
    }

    @Override
    final public void run() {
        // 切换到ui 线程
        DLCenterViewModel viewModel = ViewModelProviders.of((FragmentActivity) container.getContext()).get(DLCenterViewModel.class);
        viewModel.refreshPlayerEvent.postValue(container);
    }
}
