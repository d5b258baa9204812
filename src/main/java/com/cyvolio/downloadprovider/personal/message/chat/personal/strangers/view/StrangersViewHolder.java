/*
 * Binds one stranger conversation to a list row: the unread badge, avatar, title, last-message
 * preview, time and an optional user tag. The constructor looks up each child view once. bind then
 * fills them from the IChatDialog behind the MessageItem the adapter passes in. Because rows are
 * recycled, every field is written on each bind, including the visibility of the date and the tag.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.AvatarLoader;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.MessageTimeUtils;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display.UnreadCountViewHelper;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.BaseMessageViewHolder;
import com.cyvolio.downloadprovider.publiser.common.view.UserInfoTagView;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

public final class StrangersViewHolder extends BaseMessageViewHolder {
    protected UserInfoTagView userInfoTag;
    protected ImageView avatar;
    protected TextView date;
    protected TextView desc;
    protected TextView name;
    protected TextView unreadCount;
    protected View rootView;

    public StrangersViewHolder(View view) {
        super(view);
        this.rootView = null;
        this.avatar = null;
        this.name = null;
        this.desc = null;
        this.date = null;
        this.unreadCount = null;
        this.userInfoTag = null;
        this.rootView = view.findViewById(R.id.root_view);
        this.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        this.name = (TextView) view.findViewById(R.id.tv_name);
        this.desc = (TextView) view.findViewById(R.id.tv_desc);
        this.date = (TextView) view.findViewById(R.id.tv_date);
        this.unreadCount = (TextView) view.findViewById(R.id.tv_unread_count);
        this.userInfoTag = (UserInfoTagView) view.findViewById(R.id.view_user_info_tag);
    }

    @Override
    public final void bind(MessageItem item) {
        // Each item bound here must be a MessageItem that also implements IChatDialog; any other
        // item throws ClassCastException.
        IChatDialog chatDialog = (IChatDialog) item;
        UnreadCountViewHelper.setUnreadCount(this.unreadCount, chatDialog.getUnreadCount());
        AvatarLoader.loadAvatar(this.avatar.getContext(), chatDialog.getAvatarUrl(), this.avatar);
        this.name.setText(chatDialog.getTitle());
        // With no last message the preview is set to an empty string, so a recycled row never
        // keeps the text of the conversation it showed before.
        this.desc.setText(chatDialog.lastMessage() != null ? chatDialog.lastMessage().messageContent().previewText() : "");
        // The date text is always set, even when lastMessage() is null; the next line decides
        // whether it is visible.
        this.date.setText(ChatTimeFormatter.format(MessageTimeUtils.getCreatedTime(chatDialog.lastMessage())));
        // The date is hidden when there is no last message or its createdAt is 0. For example, a
        // message with createdAt 0 gets GONE, and any other value gets VISIBLE.
        this.date.setVisibility(chatDialog.lastMessage() == null || chatDialog.lastMessage().createdAt() == 0 ? View.GONE : View.VISIBLE);
        // targetUser() must not be null here; only its userInfo may be missing.
        VideoUserInfo userInfo = chatDialog.targetUser().userInfo();
        // The early return leaves the tag VISIBLE. The GONE below runs only when there is no user
        // info, which resets rows recycled from a conversation that had a tag.
        if (userInfo != null) {
            this.userInfoTag.setUserInfo(userInfo);
            this.userInfoTag.setVisibility(View.VISIBLE);
            return;
        }
        this.userInfoTag.setVisibility(View.GONE);
    }
}
