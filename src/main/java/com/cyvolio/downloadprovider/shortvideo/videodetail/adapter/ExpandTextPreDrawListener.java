/*
 * Decides once per comment model, just before drawing, whether the comment text needs an expand
 * toggle. The answer is stored in the model and the model is marked as measured.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

final class ExpandTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   
   final CommentViewHolder owner;
   
   ExpandTextPreDrawListener(CommentViewHolder owner) {
      this.owner = owner;
   }
   
   @Override public final boolean onPreDraw() {
      if (owner.itemModel != null && !owner.itemModel.isHasMeasure()) {
         // The line count is read before the 2-line limit is set. A comment of 5 lines therefore
         // shows the toggle and is clamped to 2 lines, while a comment of 2 lines hides it.
         int lineCount = owner.contentTextView.getLineCount();
         owner.contentTextView.setMaxLines(2);
         if (lineCount > 2) {
            owner.toggleView.setVisibility(View.VISIBLE);
            owner.itemModel.setShowToggle(true);
         } else {
            owner.toggleView.setVisibility(View.GONE);
            owner.itemModel.setShowToggle(false);
         }
         owner.itemModel.setHasMeasure(true);
      }
      // Returning true lets the frame draw.
      return true;
   }
}
