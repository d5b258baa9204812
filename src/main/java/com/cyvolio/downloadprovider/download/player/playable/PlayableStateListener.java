/*
 * Marker interface; PlayableTaskManager keeps a list of these listeners.
 */
package com.cyvolio.downloadprovider.download.player.playable;

public interface PlayableStateListener {
}
