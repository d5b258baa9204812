/*
 * Renders a video comment-reply message. After the base bind, it reads the poster image and the
 * title from the content's custom info and shows them in the resource poster and title views.
 * Views are looked up once in the constructor, and the handler is passed up to the base holder.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.ChatPairInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatVideoCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.VideoCommentReplyHandler;

public final class VideoCommentReplyViewHolder extends CommentReplyViewHolder {

    private ImageView posterView = null;

    private TextView titleView = null;

    public VideoCommentReplyViewHolder(View itemView, VideoCommentReplyHandler handler) {
        super(itemView, handler);
        // initViews has to come first so that posterView and titleView are non-null by the time
        // bind runs; initListeners follows it.
        initViews();
        initListeners();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        posterView = (ImageView) view.findViewById(R.id.iv_resource_poster);
        titleView = (TextView) view.findViewById(R.id.tv_resource_title);
    }

    @Override
    public final void bind(ChatCommentReplyMessageContent chatMessageContent) {
        // Content of any other reply type throws ClassCastException here.
        ChatVideoCommentReplyMessageContent messageContent =
                (ChatVideoCommentReplyMessageContent) chatMessageContent;
        super.bind(messageContent);
        // The custom info must be a ChatPairInfo holding a StringPair: first is the poster
        // image, second is the title. A missing image falls back to the default drawable.
        ResourceImageLoader.load(posterView, ((ChatPairInfo.StringPair) ((ChatPairInfo) messageContent.getCustomInfo()).resource).first,
                R.drawable.choiceness_icon_default);
        // The title is the pair's second string, read through the same casts used for the poster
        // on the line above.
        titleView.setText(((ChatPairInfo.StringPair) ((ChatPairInfo) messageContent.getCustomInfo()).resource).second);
    }
}
