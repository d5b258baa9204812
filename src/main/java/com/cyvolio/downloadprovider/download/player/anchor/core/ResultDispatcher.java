/*
 * Applies a query result to AnchorManager. It clears the pending flag and records a network
 * failure. It stores only a valid curve, so an invalid one leaves the previous curve in place.
 * Every listener then receives the raw result either way.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorCurve;
import com.cyvolio.downloadprovider.download.player.anchor.ResultCallback;
import com.cyvolio.downloadprovider.download.player.anchor.request.AnchorErrors;

public final class ResultDispatcher implements ResultCallback<AnchorCurve> {
    final AnchorManager manager;

    public ResultDispatcher(AnchorManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(int errorCode, String gcid, AnchorCurve result) {
        manager.pendingSet.remove(gcid);
        // A failure that is not a network error is not added to failedSet.
        if (AnchorErrors.isNetworkError(errorCode)) {
            manager.failedSet.add(gcid);
        }

        if (null != result && result.isValid()) {
            manager.anchorMap.put(gcid, result);
        }
        manager.notifyResult(errorCode, gcid, result);
    }
}
