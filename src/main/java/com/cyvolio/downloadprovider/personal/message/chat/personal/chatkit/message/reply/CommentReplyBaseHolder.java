/*
 * Base for comment-reply cards on ChatBubbleBaseHolder. Subclasses supply a handler and a
 * CommentReplyViewHolder, and the constructor wires both into a CommentReplyBinder. onBindMessage
 * passes the adapter and message to the binder; onBindContent passes the typed content, which
 * fills the view holder and the reply text. The binding methods are final, so subclasses only
 * choose the handler and view holder.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleBaseHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;

/**
 * 评论回复卡片基类 - logic
 *
 */
public abstract class CommentReplyBaseHolder<CONTROLLER extends CommentReplyHandler, MESSAGE_CONTENT extends ChatCommentReplyMessageContent>
        extends ChatBubbleBaseHolder {

    protected CommentReplyBinder binder = null;

    public CommentReplyBaseHolder(Context context, View view) {
        super(context, view);
        // createHandler and createViewHolder run inside the constructor, before subclass fields
        // are assigned, so implementations may rely only on state set by the parent classes. The
        // same controller goes to both binder and view holder, so reply taps and detail taps reach
        // one handler.
        CONTROLLER controller = createHandler();
        binder = new CommentReplyBinder(view, controller, createViewHolder(controller));
    }

    protected abstract CONTROLLER createHandler();

    protected abstract CommentReplyViewHolder createViewHolder(CONTROLLER controller);

    @Override
    public final void onBindMessage(IChatMessage message) {
        super.onBindMessage(message);
        // The adapter must be set before bindMessage, which copies it on to the view holder.
        binder.adapter = messageAdapter;
        binder.bindMessage(message);
    }

    @Override
    public final void onBindContent(IChatMessageContent content) {
        // The generic cast is unchecked, so only the ChatCommentReplyMessageContent bound is
        // enforced at runtime.
        MESSAGE_CONTENT msgContent = (MESSAGE_CONTENT) content;
        super.onBindContent(msgContent);
        binder.bindContent(msgContent);
    }

    @Override
    public final void onBindData(Object message) {
        onBindMessage((IChatMessage) message);
    }
}
