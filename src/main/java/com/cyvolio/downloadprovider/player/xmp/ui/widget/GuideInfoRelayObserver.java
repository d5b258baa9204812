/*
 * Forwards guide info from the shared manager's hide event into the controller's own
 * guideInfoData, so outside hide requests follow the same path as local ones. The controller
 * subscribes this observer only while a guide is visible.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;

final class GuideInfoRelayObserver implements Observer<VolumeGuideInfo> {
    final VolumeGuideController controller;

    GuideInfoRelayObserver(VolumeGuideController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(@Nullable VolumeGuideInfo volumeGuideInfo) {
        if (volumeGuideInfo != null) {
            controller.postGuideInfo(volumeGuideInfo);
        }
    }
}
