/*
 * Turns each remaining-seconds value from the controller's countDownData into the hint text by
 * formatting the number into a string resource.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.lite.R;

final class CountDownTextObserver implements Observer<Integer> {
    final PlayerVolumeView volumeView;

    CountDownTextObserver(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onChanged(@Nullable Integer remainSeconds) {
        // LiveData can deliver null, and such values are skipped, so the hint keeps showing its
        // last count.
        if (remainSeconds != null) {
            volumeView.countDownHintView.setText(volumeView.getResources().getString(R.string
                    .short_movie_auto_play_player_volume_count_down_hint, remainSeconds));
        }
    }
}
