/*
 * Runs on the UI thread after a favorite is added: it shows a toast and sends a local broadcast to
 * the collection and history fragment with the collection extra set.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.widget.XLToast;

final class CollectSuccessRunnable implements Runnable {
    final CollectResultCallback callback;

    CollectSuccessRunnable(CollectResultCallback collectResultCallback) {
        this.callback = collectResultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // LocalBroadcastManager needs a context, so a missing one skips both the toast and the
        // broadcast.
        if (this.callback.dialog.mCtx == null) {
            return;
        }
        XLToast.showToast("收藏成功");
        Intent intent = new XLIntent("com.cyvolio.downloadprovider.web.website.fragment.CollectionAndHistoryFragment");
        intent.putExtra("key_extra_collection", "collection_collect");
        LocalBroadcastManager.getInstance(this.callback.dialog.mCtx).sendBroadcast(intent);
    }
}
