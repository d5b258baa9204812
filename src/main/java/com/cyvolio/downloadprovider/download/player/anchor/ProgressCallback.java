/*
 * Network listener for progress reports. Success and failure are both ignored, so callers never
 * learn the outcome.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

final class ProgressCallback implements NetworkListener {
    final AnchorApiImpl owner;

    ProgressCallback(AnchorApiImpl api) {
        this.owner = api;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Object msg, int errorCode, String errorDesc) {

    }
}
