/*
 * Handles confirm and cancel at the player level: confirming replays or restarts the current
 * entry's item, and cancelling stops playback unless it has already completed. In both cases the
 * user listener is told last.
 */
package com.cyvolio.downloadprovider.player.xmp;

import com.cyvolio.downloadprovider.vodnew.player.api.PlayerController;

final class PlaybackListener extends PlayerCallback {
    final ThunderXmpPlayer player;

    PlaybackListener(ThunderXmpPlayer thunderXmpPlayer) {
        this.player = thunderXmpPlayer;
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerCallback
    public final void onConfirm() {
        // The pending mark is cleared before playback restarts.
        this.player.playbackController.setPending(false);
        // A replay takes priority over restarting the entry's item.
        if (this.player.playbackController.needReplay) {
            this.player.replay();
        } else if (this.player.playEntry != null && this.player.playEntry.item != null) {
            // autoPlay is set to false on the item before it is handed back to playItem.
            this.player.playEntry.item.autoPlay = false;
            this.player.playItem(this.player.playEntry.item);
        }
        if (this.player.userListener != null) {
            this.player.userListener.onConfirm();
        }
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerCallback
    public final void onCancel() {
        PlayerController playerController = this.player.playbackController.playerController;
        // Stops only when a controller exists and has not completed; a finished playback is just
        // reset.
        if (playerController != null && !playerController.isCompleted()) {
            this.player.stopWithReason("1", "", "");
        }
        this.player.resetState();
        if (this.player.userListener != null) {
            this.player.userListener.onCancel();
        }
    }
}
