package com.cyvolio.downloadprovider.kuainiao;

/** A KuaiNiaoStateListener that overrides only the events it needs. */
public abstract class KuaiNiaoStateAdapter implements KuaiNiaoStateListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onEvent(int event, int type, String message) {
    }

    @Override
    public void onTrialCount(int numOfTry) {
    }
}
