/*
 * Handles a click on the album author's header. Once album and user data are loaded, it passes the
 * author's id, kind, nickname and portrait to AccountLoginLauncher with the album-detail origin,
 * then logs a head click.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

final class AuthorClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    AuthorClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The guard is needed because albumInfo and userInfo are dereferenced just below.
        if (activity.isDataMissing()) {
            return;
        }
        AccountLoginLauncher.launch(activity, activity.albumInfo.userId, activity.userInfo.getKind(), activity.userInfo.getNickname(), activity.userInfo.getPortraitUrl(), PublisherActivity.From.ALBUM_DETAIL);

        activity.statData.reportClick("head");
    }
}
