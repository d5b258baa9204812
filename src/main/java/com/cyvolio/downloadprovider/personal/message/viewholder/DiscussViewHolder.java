package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * A comment ("discuss") in the inbox: who commented what, on which content, with a reply button.
 */
public final class DiscussViewHolder extends BaseMessageViewHolder {
    final MessageItemCallback callback;
    MessageInfo messageInfo;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;

    public DiscussViewHolder(View root, MessageItemCallback callback) {
        super(root);
        this.callback = callback;
        this.avatarView = (ImageView) root.findViewById(R.id.iv_avatar);
        this.nameView = (TextView) root.findViewById(R.id.tv_replyName);
        this.timeView = (TextView) root.findViewById(R.id.tv_time);
        this.contentView = (TextView) root.findViewById(R.id.tv_content);
        this.avatarView.setOnClickListener(new DiscussHeadIconClickListener(this));
        this.nameView.setOnClickListener(new DiscussHeadClickListener(this));
        this.contentView.setOnClickListener(new DiscussContentClickListener(this));
        root.findViewById(R.id.btn_reply).setOnClickListener(new ReplyClickListener(this));
        root.setOnClickListener(new DiscussAvatarClickListener(this));
        root.setOnLongClickListener(new DiscussLongClickListener(this));
    }

    @Override
    public final void bind(MessageInfo info) {
        this.messageInfo = info;
        loadAvatar(info.getUserAvatar(), this.avatarView);
        this.nameView.setText(info.getUserName());
        this.contentView.setText(info.getContent());
        this.timeView.setText(info.getTime() > 0
                ? DateUtils.getRelativeTimeSpanString(info.getTime() * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                : "");
    }
}
