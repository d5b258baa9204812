/*
 * Wraps a ModelCallback and relays each success and failure to it unchanged on the calling thread;
 * a null wrapped callback makes either relay throw a NullPointerException.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

public final class TaggedCallback implements ModelCache.ModelCallback {
    final ModelCache.ModelCallback callback;
    final ModelCache cache;

    public TaggedCallback(ModelCache modelCache, ModelCache.ModelCallback modelCallback) {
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
        String tag = ModelCache.TAG;
        this.callback.onFailure();
    }
}
