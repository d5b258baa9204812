/*
 * Connects the controller's guideInfoData to PlayerVolumeView.setVolumeGuideInfo and skips nulls.
 * Because postGuideInfo uses setValue, the view reacts synchronously to each posted info.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;

final class VolumeGuideInfoObserver implements Observer<VolumeGuideInfo> {
    final PlayerVolumeView volumeView;

    VolumeGuideInfoObserver(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onChanged(@Nullable VolumeGuideInfo volumeGuideInfo) {
        if (volumeGuideInfo != null) {
            volumeView.setVolumeGuideInfo(volumeGuideInfo);
        }
    }
}
