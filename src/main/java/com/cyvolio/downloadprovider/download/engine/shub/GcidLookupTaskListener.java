/*
 * Finishes a gcid lookup. It frees the pending-request slot for the URL and caches the result
 * under the task's key only when its gcid passes validation. It then hands the result, possibly
 * null, to the listener.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import com.cyvolio.downloadprovider.download.engine.util.DownloadEngineUtil;

final class GcidLookupTaskListener implements GcidLookupManager.GcidLookupCallback {
    final GcidLookupTask task;

    GcidLookupTaskListener(GcidLookupTask tm) {
        this.task = tm;
    }

    @Override
    public final void onComplete(GcidLookupManager.GcidLookupRequest request, GcidInfo info) {
        (new StringBuilder("onRequestComplete: ")).append(request.requestUrl).append(" url = ").append(request.url);
        // The pending entry is keyed by toRequestKey(url), while the cache below uses the task's
        // own key.
        this.task.manager.pendingRequests.remove(DownloadEngineUtil.toRequestKey(request.url));
        if (info != null && DownloadEngineUtil.isValidGcid(info.gcid)) {
            this.task.manager.gcidCache.put(this.task.key, info);
        }
        if (this.task.listener != null) {
            this.task.listener.onResult(info);
        }
    }
}
