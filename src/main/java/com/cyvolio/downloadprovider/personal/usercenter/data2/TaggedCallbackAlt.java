/*
 * Relays success and failure to the wrapped ModelCallback unchanged on the calling thread, in the
 * same way TaggedCallback does; a null wrapped callback makes either relay throw a
 * NullPointerException.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

public final class TaggedCallbackAlt implements ModelCache.ModelCallback {
    final ModelCache.ModelCallback callback;
    final ModelCache cache;

    public TaggedCallbackAlt(ModelCache modelCache, ModelCache.ModelCallback modelCallback) {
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
