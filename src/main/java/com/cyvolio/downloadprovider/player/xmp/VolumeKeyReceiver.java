/*
 * Reacts to the app's volume-up broadcast by setting the player's mute state from the intent and
 * reporting an unmute for the current item.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;

final class VolumeKeyReceiver extends BroadcastReceiver {
    final ThunderXmpPlayer player;

    VolumeKeyReceiver(ThunderXmpPlayer thunderXmpPlayer) {
        this.player = thunderXmpPlayer;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("com.cyvolio.action.ACTION_VOLUME_UP_KEY_DOWN".equals(intent.getAction())) {
            // A missing extra counts as unmuted, because the default is false.
            boolean booleanExtra = intent.getBooleanExtra("volume_mute", false);
            this.player.setMuted(booleanExtra);
            // An unmute is reported only when there is a current item, so no report is made with
            // no item playing.
            if (this.player.getCurrentItem() != null && !booleanExtra) {
                ChoicenessReporter.reportUnmute(this.player.getCurrentItem().reportId);
            }
        }
    }
}
