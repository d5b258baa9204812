/*
 * Hands a click to the owning CommentViewHolder's handleToggle, just as ExpandClickListener does.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
   
   final CommentViewHolder owner;
   
   ToggleClickListener(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final void onClick(View v) {
      owner.handleToggle();
   }
}
