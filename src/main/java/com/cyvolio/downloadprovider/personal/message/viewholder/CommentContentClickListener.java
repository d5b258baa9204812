package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

/**
 * Tapping the commented content opens it.
 */
final class CommentContentClickListener implements View.OnClickListener {
    final CommentContentViewHolder holder;

    CommentContentClickListener(CommentContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.callback != null) {
            this.holder.callback.onItemClick(3, this.holder.messageInfo, true);
        }
    }
}
