/*
 * Second stage of delayed init, posted 50 ms after DelayedInitRunnable. It updates the bottom bar,
 * inflates and shows the storage view, restarts a prepared player and finally signals the fragment
 * that delayed init is finished.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;
import android.view.ViewStub;

import com.cyvolio.downloadprovider.download.center.widget.DownloadStorageView;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.lite.R;

final class StorageViewRunnable implements Runnable {
    final DelayedInitRunnable runnable;

    StorageViewRunnable(DelayedInitRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.fragment.updateBottomBar();
        // The stub is looked up only while storageView is null, but the stub is inflated and the
        // storage view is resolved by id on every run.
        if (this.runnable.fragment.storageView == null) {
            this.runnable.fragment.storageViewStub = (ViewStub) this.runnable.fragment.rootView.findViewById(R.id.storage_view_stub);
        }
        this.runnable.fragment.storageViewStub.setVisibility(View.VISIBLE);
        this.runnable.fragment.storageView = (DownloadStorageView) this.runnable.fragment.rootView.findViewById(R.id.storageView);
        this.runnable.fragment.updateStorageView();
        if (this.runnable.fragment.storageView != null) {
            this.runnable.fragment.storageView.setVisibility(View.VISIBLE);
        }
        if (this.runnable.fragment.playableController != null) {
            PlayableController controller = this.runnable.fragment.playableController;
            // Only a controller with a player context is restarted: playback stops, the player
            // starts again with argument 4, and its view is shown with arguments true and 7.
            if (controller.playerContext != null) {
                controller.stopVod();
                controller.startPlayer(controller.activity, 4);
                controller.playerView.show(true, 7);
            }
        }
        // Runs last, after the storage view and player have been set up.
        this.runnable.fragment.onDelayedInitFinished();
    }
}
