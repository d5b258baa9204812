/*
 * Receives grid-config results from the model cache; on success it posts a RefreshRunnable to the
 * main looper so the refresh runs on the main thread, and it ignores failures.
 */
package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

final class OnConfigLoadListener implements ModelCache.ModelCallback {
    final UserCenterFragment fragment;

    OnConfigLoadListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if (fragment.adapter != null) {
            fragment.mainHandler.post(new RefreshRunnable(fragment));
        }
    }

    @Override
    public final void onFailure() {
    }
}
