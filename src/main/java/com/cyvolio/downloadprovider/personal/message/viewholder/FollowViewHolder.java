package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;

/**
 * A new follower in the inbox: who followed the user, and when; a tap opens the follower.
 */
public final class FollowViewHolder extends ContentMessageViewHolder {
    private TextView contentView;

    public FollowViewHolder(View root, MessageItemCallback callback) {
        super(root, R.layout.message_center_text_content, callback);
        initView();
        initListener();
    }

    @Override
    protected final void initView() {
        super.initView();
        this.contentView = (TextView) this.itemView.findViewById(R.id.tv_content);
    }
}
