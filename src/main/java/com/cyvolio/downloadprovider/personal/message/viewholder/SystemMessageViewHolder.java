package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;

/**
 * A system message in the inbox.
 */
public final class SystemMessageViewHolder extends ContentMessageViewHolder {
    public SystemMessageViewHolder(View root, MessageItemCallback callback) {
        super(root, R.layout.message_center_text_content, callback);
        initView();
        initListener();
    }
}
