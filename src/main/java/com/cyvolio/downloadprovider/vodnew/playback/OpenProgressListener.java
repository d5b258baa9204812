/*
 * Logs each open-progress value from the VodPlayer and forwards it to PlayerCore's
 * openProgressListener; when none is set the progress is only logged.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class OpenProgressListener implements VodPlayer.OnOpenProgressListener {
    final PlayerCore player;

    OpenProgressListener(PlayerCore player) {
        this.player = player;
    }

    @Override
    public final void onOpenProgress(int progress) {
        player.log("onOpenProgress, progress : " + progress);
        // The listener is read from PlayerCore on every event, so one set or cleared later applies
        // from the next progress value.
        if (player.openProgressListener != null) {
            player.openProgressListener.onProgress(progress);
        }
    }
}
