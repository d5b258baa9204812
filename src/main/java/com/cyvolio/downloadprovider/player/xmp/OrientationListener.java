package com.cyvolio.downloadprovider.player.xmp;

/** Told the requested activity orientation (ActivityInfo.SCREEN_ORIENTATION_*) the player set. */
public interface OrientationListener {
    void onOrientationChanged(int orientation);
}
