/*
 * Forwards onSuccess and onFailure to the wrapped ModelCallback with nothing done before or after;
 * the wrapped callback must not be null, or either call throws a NullPointerException.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

public final class PassThroughCallback implements ModelCache.ModelCallback {
    final ModelCache.ModelCallback callback;
    final ModelCache cache;

    public PassThroughCallback(ModelCache modelCache, ModelCache.ModelCallback modelCallback) {
        this.cache = modelCache;
        this.callback = modelCallback;
    }

    @Override
    public final void onSuccess() {
        this.callback.onSuccess();
    }

    @Override
    public final void onFailure() {
        this.callback.onFailure();
    }
}
