/*
 * Holds the owning API instance and declares no callback methods.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

final class DurationCallback implements AnchorListener {

    final AnchorApiImpl owner;

    DurationCallback(AnchorApiImpl api) {
        owner = api;
    }

}
