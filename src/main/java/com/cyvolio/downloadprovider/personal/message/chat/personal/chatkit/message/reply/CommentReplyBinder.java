/*
 * Connects one comment-reply card's views to its handler and view holder. It stores the bound
 * message and content, passes them to the CommentReplyViewHolder, shows the reply text, and sends
 * taps on the reply area to CommentReplyHandler.onReply. The owning holder sets adapter, then
 * calls bindMessage and then bindContent.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.adapter.ChatMessageAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.BaseChatInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;

public final class CommentReplyBinder {
    private View view = null;
    private CommentReplyViewHolder viewHolder = null;
    /**
     * Package-private so ReplyClickListener can call onReply on it.
     */
    CommentReplyHandler handler = null;

    private View replyView = null;
    private TextView replyTextView = null;

    /**
     * The adapter, message and content are package-private so the owning holder and
     * ReplyClickListener can use them. They hold the latest bound values, and message and content
     * stay null until the first bind.
     */
    ChatMessageAdapter adapter = null;
    IChatMessage message = null;
    ChatCommentReplyMessageContent content = null;

    public CommentReplyBinder(View view, CommentReplyHandler handler, CommentReplyViewHolder viewHolder){
        this.view = view;
        this.handler = handler;
        this.viewHolder = viewHolder;

        replyView = this.view.findViewById(R.id.fl_reply);
        replyTextView = (TextView) this.view.findViewById(R.id.tv_reply);
        // The listener is set only once. Because it reads this binder's fields when tapped, it
        // follows whichever message is bound after the view is reused.
        replyView.setOnClickListener(new ReplyClickListener(this));
    }

    public final void bindMessage(IChatMessage message) {
        this.message = message;
        viewHolder.adapter = adapter;
        viewHolder.message = message;
    }

    public final void bindContent(ChatCommentReplyMessageContent content) {
        this.content = content;
        // The view holder fills the comment and nickname first; the reply text then comes from the
        // same custom info.
        viewHolder.bind(content);

        BaseChatInfo info = this.content.getCustomInfo();
        replyTextView.setText(info.reply);
    }

}
