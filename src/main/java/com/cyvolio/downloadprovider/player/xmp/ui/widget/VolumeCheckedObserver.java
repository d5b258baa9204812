/*
 * Mirrors the controller's checkedData into the view. It stores the value in volumeChecked, which
 * both click listeners read to decide the toggle, and sets the checkbox to its opposite.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class VolumeCheckedObserver implements Observer<Boolean> {
    final PlayerVolumeView volumeView;

    VolumeCheckedObserver(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onChanged(@Nullable Boolean volumeChecked) {
        if (volumeChecked != null) {
            // For example, storing true leaves the checkbox unchecked, and the next icon click
            // computes newVolumeState as true and requests a closed config.
            volumeView.volumeChecked = volumeChecked;
            // 更新声音状态
            volumeView.volumeCheckBox.setChecked(!volumeView.volumeChecked);
        }
    }
}
