/*
 * Passes a confirm or cancel to the player for one specific play item, then forwards it to the
 * player's user listener if one is set.
 */
package com.cyvolio.downloadprovider.player.xmp;

final class ItemPlaybackListener extends PlayerCallback {
    final ThunderXmpPlayer player;
    final PlayItem playItem;

    ItemPlaybackListener(ThunderXmpPlayer thunderXmpPlayer, PlayItem playItem) {
        this.player = thunderXmpPlayer;
        this.playItem = playItem;
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerCallback
    public final void onConfirm() {
        super.onConfirm();
        // Confirmation tells the player to go ahead with this captured item before the user
        // listener hears of it.
        this.player.playConfirmed(this.playItem);
        if (this.player.userListener != null) {
            this.player.userListener.onConfirm();
        }
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerCallback
    public final void onCancel() {
        super.onCancel();
        // The player's state is reset before the user listener is told of the cancel.
        this.player.resetState();
        if (this.player.userListener != null) {
            this.player.userListener.onCancel();
        }
    }
}
