/*
 * Reports a click as action 12 with the owner's action view and item model, the same code and
 * arguments ReplyClickListener sends; without a callback nothing happens.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
   
   final CommentViewHolder parent;
   
   ShareClickListener(CommentViewHolder parent) {
      this.parent = parent;
   }
   
   @Override public final void onClick(View v) {
      if (parent.callback != null) {
         parent.callback.onItemAction(parent.actionView, 12, parent.itemModel);
      }
   }
}
