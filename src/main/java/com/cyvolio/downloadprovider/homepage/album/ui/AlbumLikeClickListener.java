/*
 * Handles taps on the album detail like button: it plays the like animation, submits a like action
 * through ActionManager and reports the click.
 */
package com.cyvolio.downloadprovider.homepage.album.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;

final class AlbumLikeClickListener implements View.OnClickListener {
    final AlbumLikeViewHolder owner;
    final View view;

    AlbumLikeClickListener(AlbumLikeViewHolder albumLikeViewHolder, View view) {
        this.owner = albumLikeViewHolder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Taps do nothing until bindData has set an album, and nothing after the album is marked
        // liked. The click listener never sets liked itself.
        if (this.owner.albumInfo != null) {
            if (!this.owner.albumInfo.liked) {
                AlbumInfo albumInfo = this.owner.albumInfo;
                this.owner.likeView.playLikeAnimation();
                // The album id is passed as both identifiers, together with the like count before
                // this tap.
                ActionRecord actionRecord = new ActionRecord(albumInfo.id, albumInfo.id, albumInfo.likeCount);
                actionRecord.type = 10;
                actionRecord.isOnlyLike = false;
                ActionManager.getInstance().performAction(this.view.getContext(), actionRecord);
                this.owner.reporter.reportClick("like");
            }
        }
    }
}
