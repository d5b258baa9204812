/*
 * Writes one string pair into the repository's SharedPreferences as a Runnable, so it can be run
 * on another thread. apply updates memory at once and writes to disk in the background, reporting
 * no result.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

final class PrefsWriteTask implements Runnable {
    final CinecismRepository repository;
    final String key;
    final String value;

    PrefsWriteTask(CinecismRepository repository, String key, String value) {
        this.repository = repository;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        this.repository.preferences.edit().putString(this.key, this.value).apply();
    }
}
