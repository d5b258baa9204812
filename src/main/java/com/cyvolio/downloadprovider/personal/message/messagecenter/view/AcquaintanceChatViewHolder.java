package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.AvatarLoader;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.ChatTimeUtils;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.MessageTimeUtils;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display.UnreadCountViewHelper;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

/**
 * A chat with an acquaintance in the message center: avatar, name, last message, its time and
 * the unread count.
 */
public final class AcquaintanceChatViewHolder extends BaseMessageViewHolder<MessageItem> {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView descView;
    private final TextView timeView;
    private final TextView unreadView;

    public AcquaintanceChatViewHolder(View itemView) {
        super(itemView);
        this.avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        this.descView = (TextView) itemView.findViewById(R.id.tv_desc);
        this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
        this.unreadView = (TextView) itemView.findViewById(R.id.tv_unread_count);
    }

    @Override
    public final void bind(MessageItem item) {
        IChatDialog dialog = (IChatDialog) item;
        UnreadCountViewHelper.setUnreadCount(this.unreadView, dialog.getUnreadCount());
        AvatarLoader.loadAvatar(this.context, dialog.getAvatarUrl(), this.avatarView);
        this.nameView.setText(dialog.getTitle());
        this.descView.setText(dialog.lastMessage() == null ? "" : dialog.lastMessage().messageContent().previewText());
        long created = MessageTimeUtils.getCreatedTime(dialog.lastMessage());
        if (created == 0 || this.dateFormatter == null) {
            this.timeView.setVisibility(View.GONE);
        } else {
            this.timeView.setVisibility(View.VISIBLE);
            this.timeView.setText(this.dateFormatter.format(ChatTimeUtils.format(created)));
        }
    }
}
