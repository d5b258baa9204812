/*
 * Hands a click on the expand control to the owning CommentViewHolder's handleToggle, the same
 * method ToggleClickListener calls.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
   
   final CommentViewHolder owner;
   
   ExpandClickListener(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final void onClick(View v) {
      owner.handleToggle();
   }
}
