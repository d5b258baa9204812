/*
 * Receives the outcome of adding a website favorite for TrySpeedSuccessDialog. On success it hands
 * CollectSuccessRunnable to the UI thread, and a failure is ignored.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.app.Activity;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

final class CollectResultCallback implements WebsiteFavoriteManager.FavoriteCancelCallback {
    final TrySpeedSuccessDialog dialog;

    CollectResultCallback(TrySpeedSuccessDialog trySpeedSuccessDialog) {
        this.dialog = trySpeedSuccessDialog;
    }

    @Override
    public final void onSuccess() {
        // Nothing is shown when the dialog's context is not an Activity, because runOnUiThread
        // needs one.
        if (this.dialog.mCtx instanceof Activity) {
            ((Activity) this.dialog.mCtx).runOnUiThread(new CollectSuccessRunnable(this));
        }
    }

    @Override
    public final void onFailure() {
    }
}
