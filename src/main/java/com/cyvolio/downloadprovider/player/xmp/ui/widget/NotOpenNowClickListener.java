/*
 * Click handler for the "not open now" button. It posts guide info with reason not_open_now, which
 * the controller's hide path reports as a close click with closeType 2.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;

final class NotOpenNowClickListener implements View.OnClickListener {
    final PlayerVolumeView volumeView;

    NotOpenNowClickListener(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onClick(View v) {
        volumeView.volumeGuideController.postGuideInfo(VolumeGuideInfo.create("not_open_now"));
    }
}
