package com.cyvolio.downloadprovider.vodnew.playback;

/**
 * Holds the controller whose open is in progress, for the tasks posted after the open completes.
 */
final class PlayerHolder {
    final PlayerController controller;

    PlayerHolder(PlayerController controller) {
        this.controller = controller;
    }
}
