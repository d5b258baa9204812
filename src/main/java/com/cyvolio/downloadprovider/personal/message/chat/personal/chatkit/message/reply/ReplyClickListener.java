/*
 * Forwards taps on the reply area to the binder's handler via onReply. It reads the binder's
 * message and content when tapped, so a reused view reports the message bound last.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
    final CommentReplyBinder binder;

    ReplyClickListener(CommentReplyBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        binder.handler.onReply(binder.message, binder.content);
    }
}
