/*
 * Handles a like tap on a comment only once. An unliked comment is updated through the owner,
 * reported to the callback as action 11 and animated; taps on a liked comment are ignored.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class LikeClickListener implements View.OnClickListener {
   
   final CommentViewHolder owner;
   
   LikeClickListener(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final void onClick(View v) {
      if (!owner.itemModel.isLiked()) {
         owner.handleLike();
         if (owner.callback != null) {
            owner.callback.onItemAction(owner.likeView, 11, owner.itemModel);
         }
         owner.likeView.playLikeAnimation();
      }
   }
}
