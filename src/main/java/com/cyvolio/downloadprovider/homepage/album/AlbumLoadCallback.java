/*
 * Receives the album request result and either stores it on the activity or shows an error view. A
 * result with status 4 shows error view 4, and any other status except 1 shows error view 1. A
 * missing or unsuccessful result, or an onFailure call, shows error view 2.
 */
package com.cyvolio.downloadprovider.homepage.album;

import com.cyvolio.downloadprovider.homepage.album.request.AlbumRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class AlbumLoadCallback implements PaymentBaseItem.PaymentCallback {
    final AlbumDetailActivity activity;

    AlbumLoadCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        AlbumRequest.AlbumResult result = (AlbumRequest.AlbumResult) data;
        if (result != null && result.isSuccess()) {
            if (result.albumInfo.status == 4) {
                AlbumDetailActivity.showErrorView(activity, 4);
                return;
            }
            if (result.albumInfo.status != 1) {
                AlbumDetailActivity.showErrorView(activity, 1);
                return;
            }

            // The fields are stored first and then copied into statData, so that later stat events
            // carry this album and author, and only after that does refresh() redraw the page from
            // them.
            activity.albumInfo = result.albumInfo;
            activity.userInfo = result.userInfo;
            activity.statData.albumInfo = activity.albumInfo;
            activity.statData.authorInfo = activity.userInfo;
            activity.refresh();
        } else {
            AlbumDetailActivity.showErrorView(activity, 2);
        }
    }

    @Override
    public final void onFailure(String error) {
        AlbumDetailActivity.showErrorView(activity, 2);
    }
}
