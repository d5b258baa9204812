/*
 * Renders a website comment-reply message. After the base bind, it takes the WebsiteInfo held as
 * the custom info's resource and shows its icon URL as the poster, falling back to a square
 * default website icon, with its title beside it. Views are looked up once in the constructor,
 * before listeners are set.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatWebsiteCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.WebsiteCommentReplyHandler;

public final class WebsiteCommentReplyViewHolder extends CommentReplyViewHolder {

    private ImageView posterView = null;

    private TextView titleView = null;

    public WebsiteCommentReplyViewHolder(View itemView, WebsiteCommentReplyHandler handler) {
        super(itemView, handler);
        // initViews has to run before initListeners and before bind, so that both view fields are
        // non-null when bind uses them.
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
    public final void bind(ChatCommentReplyMessageContent commentReplyMessageContent) {
        ChatWebsiteCommentReplyMessageContent messageContent =
                (ChatWebsiteCommentReplyMessageContent) commentReplyMessageContent;
        super.bind(messageContent);
        // The resource must be a WebsiteInfo, otherwise ClassCastException is thrown before
        // anything is shown; the default drawable is what load receives for the missing-icon case.
        ResourceImageLoader.load(posterView, ((WebsiteInfo) messageContent.getCustomInfo().resource).iconUrl,
                R.drawable.website_icon_default_square);
        titleView.setText(((WebsiteInfo) messageContent.getCustomInfo().resource).title);
    }
}
