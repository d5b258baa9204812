/*
 * Holds the owning API instance and declares no callback methods.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

final class UploadCallback implements AnchorListener {

    final AnchorApiImpl owner;

    UploadCallback(AnchorApiImpl api) {
        owner = api;
    }

}
