/*
 * Updates the card's like state when ActionManager reports a type-10 action for the bound album,
 * which is the action the card's own like tap performs.
 */
package com.cyvolio.downloadprovider.homepage.album.item;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.interaction.like.ActionListener;

final class LikeEventListener implements ActionListener {
    final AlbumItemView itemView;

    LikeEventListener(AlbumItemView albumItemView) {
        this.itemView = albumItemView;
    }

    @Override
    public final void onAction(String id, int count) {
        // Skips the event while nothing is bound yet.
        if (this.itemView.item != null && this.itemView.viewHolder != null) {
            AlbumInfo albumInfo = this.itemView.item.albumInfo;
            if (TextUtils.equals(id, albumInfo.id)) {
                // Stores the reported count plus one, so a reported 41 is shown as 42 and marked
                // liked.
                albumInfo.likeCount = count + 1;
                albumInfo.liked = true;
                AlbumItemView.updateLikeView(this.itemView.viewHolder, albumInfo);
            }
        }
    }
}
