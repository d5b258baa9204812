package com.cyvolio.downloadprovider.player.xmp;

/**
 * The user's answer to a play confirmation (e.g. playing on mobile data).
 */
public class PlayerCallback {
    public void onConfirm() {
    }

    public void onCancel() {
    }
}
