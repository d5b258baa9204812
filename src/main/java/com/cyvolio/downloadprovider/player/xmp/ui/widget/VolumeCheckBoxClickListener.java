/*
 * Click handler on the mute checkbox. It computes the toggled state from volumeChecked and hands
 * the matching VolumeConfig to the shared manager. It then posts volume_icon guide info and swaps
 * the checkbox for the Lottie animation when volume is being opened.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;

final class VolumeCheckBoxClickListener implements View.OnClickListener {
    final PlayerVolumeView volumeView;

    VolumeCheckBoxClickListener(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onClick(View v) {
        // volumeChecked is only read here; the new state reaches the view later through
        // checkedData.
        boolean newVolumeState = !volumeView.volumeChecked;
        volumeView.setVolumeConfig(newVolumeState ? VolumeConfig.closed("") :
                VolumeConfig.opened("volume_icon_click"));
        // If a guide is shown and this info is a hide request, the guide collapses. The controller
        // then records closeType 3, since volume_icon falls to the default case.
        volumeView.volumeGuideController.postGuideInfo(VolumeGuideInfo.create("volume_icon"));

        // true leaves the checkbox showing and stops the opened animation. false hides the
        // checkbox, plays the animation and adds a listener that brings the checkbox back
        // afterwards.
        if (newVolumeState) {
            volumeView.setVolumeCheckBoxVisibility(true);
            volumeView.hideOpenedView();
            volumeView.volumeOpenedView.cancelAnimation();
        } else {
            volumeView.setVolumeCheckBoxVisibility(false);
            volumeView.volumeOpenedView.setVisibility(View.VISIBLE);
            volumeView.volumeOpenedView.playAnimation();
            volumeView.volumeOpenedView.addAnimatorListener(new VolumeOpenedAnimationListener(volumeView));
        }
    }
}
