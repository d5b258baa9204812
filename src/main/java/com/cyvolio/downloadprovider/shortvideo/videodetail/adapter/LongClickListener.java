/*
 * Turns a long press into action 9 on the owner's callback, passing its action view and item
 * model.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {
   
   final CommentViewHolder owner;
   
   LongClickListener(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final boolean onLongClick(View v) {
      if (owner.callback != null) {
         owner.callback.onItemAction(owner.actionView, 9, owner.itemModel);
      }
      // Returns true even without a callback, so the long press is consumed and no click follows
      // it.
      return true;
   }
}
