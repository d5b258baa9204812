package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * Base of the inbox rows that show content: the sender's avatar, name and time, and the row's own
 * content layout put into the content container.
 */
public abstract class ContentMessageViewHolder extends BaseMessageViewHolder {
    final MessageItemCallback callback;
    MessageInfo messageInfo;
    protected ImageView avatarView;
    protected TextView nameView;
    protected TextView timeView;

    public ContentMessageViewHolder(View root, int contentLayoutId, MessageItemCallback callback) {
        super(root);
        this.callback = callback;
        ViewGroup container = findContentContainer();
        if (container != null) {
            LayoutInflater.from(root.getContext()).inflate(contentLayoutId, container, true);
        }
    }

    protected void initView() {
        this.avatarView = (ImageView) this.itemView.findViewById(R.id.iv_avatar);
        this.nameView = (TextView) this.itemView.findViewById(R.id.tv_replyName);
        this.timeView = (TextView) this.itemView.findViewById(R.id.tv_time);
    }

    protected void initListener() {
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    callback.onItemClick(2, messageInfo, true);
                }
                return true;
            }
        });
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(1, messageInfo, true);
                }
            }
        };
        this.avatarView.setOnClickListener(userClick);
        this.nameView.setOnClickListener(userClick);
    }

    @Override
    public void bind(MessageInfo info) {
        this.messageInfo = info;
        loadAvatar(info.getUserAvatar(), this.avatarView);
        this.nameView.setText(info.getUserName());
        this.timeView.setText(info.getTime() > 0
                ? DateUtils.getRelativeTimeSpanString(info.getTime() * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                : "");
    }
}
