/*
 * Wraps a ModelCallback and forwards each success or failure to it unchanged, on the calling
 * thread.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

public final class GuardedCallback implements ModelCache.ModelCallback {
    final ModelCache.ModelCallback callback;
    final ModelCache cache;

    /**
     * The forwarding methods depend only on the wrapped callback, which must be non-null or either
     * call throws a NullPointerException.
     */
    public GuardedCallback(ModelCache modelCache, ModelCache.ModelCallback modelCallback) {
        this.cache = modelCache;
        this.callback = modelCallback;
    }

    @Override
    public final void onSuccess() {
        String tag = ModelCache.TAG;
        this.callback.onSuccess();
    }

    @Override
    public final void onFailure() {
        this.callback.onFailure();
    }
}
