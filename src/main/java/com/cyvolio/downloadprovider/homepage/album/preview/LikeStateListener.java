/*
 * Updates the preview activity's album and like button when a like action is reported for that
 * same album id.
 */
package com.cyvolio.downloadprovider.homepage.album.preview;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;

final class LikeStateListener implements ActionListener {
    final AlbumPreviewActivity activity;

    LikeStateListener(AlbumPreviewActivity albumPreviewActivity) {
        this.activity = albumPreviewActivity;
    }

    @Override
    public final void onAction(String str, int i) {
        // Actions for any other id are ignored, so one listener can receive events for every
        // album.
        if (TextUtils.equals(str, this.activity.albumInfo.id)) {
            // Stores the count the callback passed in, plus one.
            this.activity.albumInfo.likeCount = i + 1;
            this.activity.albumInfo.liked = true;
            this.activity.likeButton.setSelected(true);
        }
    }
}
