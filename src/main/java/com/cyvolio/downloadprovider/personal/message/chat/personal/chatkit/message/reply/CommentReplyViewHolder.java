/*
 * Holds the comment part of a comment-reply card: the original comment, the commenter's nickname
 * and a resource area that opens the commented item through the controller. Subclasses must call
 * initViews before bind, because bind writes into the views it looks up. initListeners needs the
 * resource view found by initViews. CommentReplyBinder sets adapter and message, and
 * OpenDetailListener reads message and content when tapped.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.adapter.ChatMessageAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.BaseChatInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;

/**
 * 评论回复 - logic
 *
 */
public abstract class CommentReplyViewHolder<CONTROLLER extends CommentReplyHandler, MESSAGE_CONTENT extends ChatCommentReplyMessageContent> {
    protected View view = null;
    /**
     * Package-private access by OpenDetailListener goes through this field to call onOpenDetail.
     */
    protected CONTROLLER controller = null;

    ChatMessageAdapter adapter = null;

    private View resourceView = null;

    protected TextView commentView = null;
    protected TextView nicknameView = null;

    /**
     * The message and content are set by the binder and by bind. Both are null until the first
     * bind.
     */
    IChatMessage message = null;
    MESSAGE_CONTENT content = null;

    public CommentReplyViewHolder(View view, CONTROLLER controller){
        this.view = view;
        this.controller = controller;
    }

    protected void initViews(){
        resourceView = view.findViewById(R.id.fl_resource);
        commentView = (TextView) view.findViewById(R.id.tv_comment);
        nicknameView = (TextView) view.findViewById(R.id.tv_comment_user_nickname);
    }

    public void bind(MESSAGE_CONTENT content) {
        this.content = content;

        BaseChatInfo info = this.content.getCustomInfo();

        commentView.setText(info.original);

        IChatUser user = info.user;
        String nickname;
        // Without a user on the info, the nickname falls back to a default string resource. For
        // example, a user named Ann is shown as "Ann：" with a full-width colon.
        if (user == null) {
            nickname = AppContext.get().getString(
                    R.string.personal_chat_default_user_nickname
            );
        } else {
            nickname = user.nickname();
        }

        nicknameView.setText(nickname + "：");
    }

    /**
     * Must run after initViews; otherwise resourceView is still null.
     */
    protected final void initListeners() {
        resourceView.setOnClickListener(new OpenDetailListener(this));
    }

}
