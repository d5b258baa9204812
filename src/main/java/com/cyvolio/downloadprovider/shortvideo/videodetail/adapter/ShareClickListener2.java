/*
 * Reports a click on the share view as action 14 to the owning CommentViewHolder's callback with
 * its item model; ignored when no callback is set.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class ShareClickListener2 implements View.OnClickListener {
   
   final CommentViewHolder owner;
   
   ShareClickListener2(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final void onClick(View v) {
      if (owner.callback != null) {
         owner.callback.onItemAction(owner.shareView, 14, owner.itemModel);
      }
   }
}
