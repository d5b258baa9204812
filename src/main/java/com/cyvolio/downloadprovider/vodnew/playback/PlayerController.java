package com.cyvolio.downloadprovider.vodnew.playback;

/**
 * Drives one PlayerCore through an open: takes the task, looks up its play record (the position
 * to resume at), fetches the play url and opens it.
 */
public class PlayerController {
    static final String TAG = "PlayerController ";

    final PlayerCore player;

    public PlayerController(PlayerCore player) {
        this.player = player;
    }
}
