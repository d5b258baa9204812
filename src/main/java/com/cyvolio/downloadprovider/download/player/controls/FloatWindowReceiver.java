/*
 * Local broadcast receiver registered by StopPosterAd: when the float player is opened it hides
 * the stop poster ad and, if a request is outstanding, reports it as not shown with code -23.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

final class FloatWindowReceiver extends BroadcastReceiver {
    final StopPosterAd stopPosterAd;

    FloatWindowReceiver(StopPosterAd stopPosterAd) {
        this.stopPosterAd = stopPosterAd;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && this.stopPosterAd.playerController != null && "float_player_open_action".equals(intent.getAction())) {
            this.stopPosterAd.reportAdNotShown(AdErrorInfo.create(-23, "change to float window"));
        }
    }
}
