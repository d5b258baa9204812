/*
 * Reads campaign data stored locally, parses it, then notifies the listener.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

final class LocalLoadTask implements Runnable {
    final ActivityListener listener;
    final ActivityDataSource readDataSource;

    LocalLoadTask(ActivityDataSource readDataSource, ActivityListener listener) {
        this.readDataSource = readDataSource;
        this.listener = listener;
    }

    public final void run() {
        // An exception while reading or parsing skips notifyLoaded, so the listener gets no
        // callback at all.
        try {
            String data = this.readDataSource.readLocalData();
            this.readDataSource.parseData(data);
            ActivityDataSource.notifyLoaded(this.listener);
        } catch (Exception e) {
        }
    }
}
