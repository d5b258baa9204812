/*
 * Wraps the player's closePreOpen call for the string it was given, so that cancelPreOpen can run
 * it on a thread pool.
 */
package com.cyvolio.downloadprovider.download.preopen;

import com.veltato.APlayerAndroid;

final class ClosePreOpenRunnable implements Runnable {
    final PreOpenManager manager;
    final String key;

    ClosePreOpenRunnable(PreOpenManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void run() {
        APlayerAndroid.closePreOpen(key);
    }
}
