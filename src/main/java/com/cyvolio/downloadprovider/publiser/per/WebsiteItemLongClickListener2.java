/*
 * Row long-click handler that forwards action 12 with the bound comment model to the holder's
 * listener when one is present. It always returns true, so the long press is consumed.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class WebsiteItemLongClickListener2 implements View.OnLongClickListener {
    final WebsiteCommentViewHolder holder;

    WebsiteItemLongClickListener2(WebsiteCommentViewHolder websiteCommentViewHolder) {
        this.holder = websiteCommentViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onAction(12, this.holder.commentModel);
        }
        return true;
    }
}
