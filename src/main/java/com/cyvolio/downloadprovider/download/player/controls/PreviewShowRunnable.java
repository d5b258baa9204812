/*
 * Step that runs on the gesture view's queue and applies the last cut to the center pop view: it
 * makes the thumbnail visible, sizes it to previewWidth by previewHeight and sets the bitmap. It
 * reads the fields cutFrame left on the presenter.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.player.views.center.PlayerCenterViewGroup;
import com.cyvolio.downloadprovider.download.player.views.center.PlayerGestureCenterPopView;

final class PreviewShowRunnable implements Runnable {
    final GesturePreviewPresenter presenter;

    PreviewShowRunnable(GesturePreviewPresenter gesturePreviewPresenter) {
        this.presenter = gesturePreviewPresenter;
    }

    @Override
    public final void run() {
        PlayerCenterViewGroup playerCenterViewGroup = this.presenter.playerView.getPlayerCenterViewGroup();
        Bitmap bitmap = this.presenter.previewBitmap;
        int i = this.presenter.previewWidth;
        int i2 = this.presenter.previewHeight;
        if (playerCenterViewGroup.popView != null) {
            PlayerGestureCenterPopView playerGestureCenterPopView = playerCenterViewGroup.popView;
            // 0 is View.VISIBLE; this undoes the hiding done when previews are off.
            if (playerGestureCenterPopView.thumbnailView.getVisibility() != 0) {
                playerGestureCenterPopView.thumbnailView.setVisibility(0);
            }
            ViewGroup.LayoutParams layoutParams = playerGestureCenterPopView.thumbnailView.getLayoutParams();
            // After a failed cut the width and height keep their previous values while the bitmap
            // is null.
            layoutParams.width = i;
            layoutParams.height = i2;
            playerGestureCenterPopView.thumbnailView.setImageBitmap(bitmap);
        }
    }
}
