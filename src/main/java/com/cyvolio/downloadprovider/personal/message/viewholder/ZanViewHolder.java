package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * A like ("zan") in the inbox: who liked which content, and when.
 */
public final class ZanViewHolder extends BaseMessageViewHolder {
    final MessageItemCallback callback;
    MessageInfo messageInfo;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;

    public ZanViewHolder(View root, MessageItemCallback callback) {
        super(root);
        this.callback = callback;
        this.avatarView = (ImageView) root.findViewById(R.id.iv_avatar);
        this.nameView = (TextView) root.findViewById(R.id.tv_replyName);
        this.timeView = (TextView) root.findViewById(R.id.tv_time);
        this.contentView = (TextView) root.findViewById(R.id.tv_content);
        this.avatarView.setOnClickListener(new ZanHeadIconClickListener(this));
        this.nameView.setOnClickListener(new ZanAvatarHeadClickListener(this));
        this.contentView.setOnClickListener(new ZanContentClickListener(this));
        root.setOnClickListener(new ZanAvatarClickListener(this));
        root.setOnLongClickListener(new ZanLongClickListener(this));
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
