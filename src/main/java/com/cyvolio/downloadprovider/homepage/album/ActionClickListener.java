/*
 * Click handler that re-requests the album for the activity's current albumId, and does nothing
 * while NetworkUtil reports no network.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class ActionClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    ActionClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no network the click is dropped silently, and no error view is shown here.
        if (!NetworkUtil.isNetworkAvailable())
            return;

        AlbumDetailActivity.requestAlbum(activity, activity.albumId);
    }
}
