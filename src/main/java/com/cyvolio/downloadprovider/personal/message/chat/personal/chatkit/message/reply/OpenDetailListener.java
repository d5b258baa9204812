/*
 * Forwards taps on a comment-reply card's resource area to the controller's onOpenDetail. It
 * passes the holder's message and content as they are at tap time, both null before the first
 * bind.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;

final class OpenDetailListener implements View.OnClickListener {
    final CommentReplyViewHolder holder;

    OpenDetailListener(CommentReplyViewHolder holder){
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.controller.onOpenDetail(holder.message, holder.content);
    }
}
