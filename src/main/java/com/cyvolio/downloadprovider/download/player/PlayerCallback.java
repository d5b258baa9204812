package com.cyvolio.downloadprovider.download.player;

/**
 * Told by the player's gesture view while a seek gesture runs, to show the position the seek will
 * go to (with a frame preview where one can be cut).
 */
public interface PlayerCallback {
    /** A seek gesture points at previewTime (ms) of a video of duration (ms). */
    void onPreviewPosition(int previewTime, int duration);

    /** A gesture starts: the callback checks whether it can preview frames now. */
    void updatePreviewState();
}
