/*
 * Click handler on the Lottie "volume opened" view, with the same toggle steps as the checkbox
 * listener. It flips volumeChecked to pick a closed or opened config, posts volume_icon guide
 * info, then swaps between checkbox and animation.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;

final class VolumeLottieClickListener implements View.OnClickListener {
    final PlayerVolumeView volumeView;

    VolumeLottieClickListener(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onClick(View v) {
        // 切换声音状态
        boolean newVolumeState = !volumeView.volumeChecked;
        // When newVolumeState is true, a closed config with an empty reason is requested; when
        // false, an opened config with reason volume_icon_click is requested.
        volumeView.setVolumeConfig(newVolumeState ? VolumeConfig.closed("") :
                VolumeConfig.opened("volume_icon_click"));
        volumeView.volumeGuideController.postGuideInfo(VolumeGuideInfo.create("volume_icon"));

        // Closing shows the checkbox again and stops the animation. Opening hides the checkbox and
        // plays the animation, and its added listener restores the checkbox when the animation
        // ends or is cancelled.
        if (newVolumeState) {
            volumeView.setVolumeCheckBoxVisibility(true);
            volumeView.hideOpenedView();
            volumeView.volumeOpenedView.cancelAnimation();
        } else {
            // 隐藏音量开启checkbox
            volumeView.setVolumeCheckBoxVisibility(false);
            // 显示动画
            volumeView.volumeOpenedView.setVisibility(View.VISIBLE);
            // 播放动画
            volumeView.volumeOpenedView.playAnimation();
            volumeView.volumeOpenedView.addAnimatorListener(new VolumeOpenedAnimationListener(volumeView));
        }
    }
}
