/*
 * Sends a click to the owning CommentViewHolder's callback as action 12 with its action view and
 * item model; does nothing when no callback is set.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
   
   final CommentViewHolder owner;
   
   ReplyClickListener(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final void onClick(View v) {
      if (owner.callback != null) {
         owner.callback.onItemAction(owner.actionView, 12, owner.itemModel);
      }
   }
}
