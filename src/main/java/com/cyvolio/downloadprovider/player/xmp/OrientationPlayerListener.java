/*
 * Connects player lifecycle events to the OrientationController, so the sensor listener follows
 * media readiness and completion.
 */
package com.cyvolio.downloadprovider.player.xmp;

final class OrientationPlayerListener extends PlayerListener {
    final OrientationController controller;

    OrientationPlayerListener(OrientationController orientationController) {
        this.controller = orientationController;
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerListener
    public final void onCompletion() {
        super.onCompletion();
        // When auto-rotate is enabled, completion leaves full screen and then forces the sensor
        // off.
        if (this.controller.autoRotateEnabled) {
            this.controller.exitFullScreen();
            this.controller.enableOrientationListener(false);
        }
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerListener
    public final void onPrepared() {
        super.onPrepared();
        // Applies the on/off wish recorded by setOrientationListenerEnabled now that the media is
        // prepared.
        this.controller.enableOrientationListener(this.controller.orientationListenerEnabled);
    }
}
