package com.cyvolio.downloadprovider.player.xmp;

/**
 * A PlayerListener to extend for a few callbacks.
 */
public class PlayerListenerAdapter extends PlayerListener {
}
