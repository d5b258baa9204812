/*
 * Sends a comment click to the owner's callback as action 15, with its comment view and current
 * item model; does nothing without a callback.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
   
   final CommentViewHolder owner;
   
   CommentClickListener(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final void onClick(View v) {
      if (owner.callback != null) {
         owner.callback.onItemAction(owner.commentView, 15, owner.itemModel);
      }
   }
}
