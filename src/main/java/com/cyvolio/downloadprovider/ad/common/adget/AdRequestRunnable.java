/*
 * Carries an ad request, its callback and extra params onto a pool thread, where run calls
 * doRequestAd, which sends only when the callback is non-null.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import com.cyvolio.downloadprovider.ad.common.RequestCallback;

import java.util.HashMap;

final class AdRequestRunnable implements Runnable {
    final RequestCallback callback;
    final HashMap params;
    final AdRequest request;

    AdRequestRunnable(AdRequest adRequest, RequestCallback requestCallback, HashMap hashMap) {
        this.request = adRequest;
        this.callback = requestCallback;
        this.params = hashMap;
    }

    @Override
    public final void run() {
        this.request.doRequestAd(this.callback, this.params);
    }
}
