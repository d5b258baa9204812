/*
 * Long-click handler for the website card. Like the row long click, it forwards action 12 with the
 * bound comment model to the holder's listener when one is set, and it returns true to consume the
 * press.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class WebsiteViewLongClickListener implements View.OnLongClickListener {
    final WebsiteCommentViewHolder holder;

    WebsiteViewLongClickListener(WebsiteCommentViewHolder websiteCommentViewHolder) {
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
