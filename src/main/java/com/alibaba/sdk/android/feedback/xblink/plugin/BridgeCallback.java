package com.alibaba.sdk.android.feedback.xblink.plugin;

/**
 * Answers one bridge call of the page; a long call may first say it started.
 */
public abstract class BridgeCallback {
    public void onStart() {
    }

    public void success() {
        success(new BridgeResult());
    }

    public abstract void success(BridgeResult result);

    public abstract void error(BridgeResult result);
}
