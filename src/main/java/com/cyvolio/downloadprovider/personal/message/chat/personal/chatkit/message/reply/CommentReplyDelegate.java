/*
 * Base for comment-reply cards on ChatBubbleViewHolder, with the same binding logic as
 * CommentReplyBaseHolder. A subclass provides a handler and a matching CommentReplyViewHolder.
 * Those go into a CommentReplyBinder, which receives the adapter and message in onBindMessage and
 * the typed content in onBindContent. The bind methods are final.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;

/**
 * 评论回复卡片基类 -- 基于ChatBubbleViewHolder
 * 
 */
public abstract class CommentReplyDelegate<CONTROLLER extends CommentReplyHandler, MESSAGE_CONTENT extends ChatCommentReplyMessageContent>
		extends ChatBubbleViewHolder {

	protected CommentReplyBinder binder = null;

	public CommentReplyDelegate(Context context, View view) {
		super(context, view);
		// Both factory methods run during construction, before any subclass field initialisers.
		// The same controller is shared by the binder's reply taps and the view holder's detail
		// taps.
		CONTROLLER controller = createHandler();
		binder = new CommentReplyBinder(view, controller,
				createViewHolder(controller));
	}

	protected abstract CONTROLLER createHandler();

	protected abstract CommentReplyViewHolder createViewHolder(
			CONTROLLER controller);

	@Override
	public final void onBindMessage(IChatMessage message) {
		super.onBindMessage(message);
		// Set before bindMessage, because bindMessage hands the adapter on to the view holder.
		binder.adapter = messageAdapter;
		binder.bindMessage(message);
	}

	@Override
	public final void onBindContent(IChatMessageContent content) {
		// The cast is unchecked; at runtime only the ChatCommentReplyMessageContent bound is
		// checked.
		MESSAGE_CONTENT msgContent = (MESSAGE_CONTENT) content;
		super.onBindContent(msgContent);
		binder.bindContent(msgContent);
	}

	@Override
	public final void onBindData(Object message) {
		onBindMessage((IChatMessage) message);
	}
}
