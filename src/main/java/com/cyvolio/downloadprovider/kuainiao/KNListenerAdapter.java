package com.cyvolio.downloadprovider.kuainiao;

/** A KNListener that overrides only the results it needs. */
public abstract class KNListenerAdapter implements KNListener {
    @Override
    public void onQuerySucceeded() {
    }

    @Override
    public void onSpeedMeasured(int bps) {
    }

    @Override
    public void onQueryFailed() {
    }

    @Override
    public void onQueryAborted() {
    }

    @Override
    public void onQueryRejected() {
    }

    @Override
    public void onTryInfoQuery() {
    }
}
