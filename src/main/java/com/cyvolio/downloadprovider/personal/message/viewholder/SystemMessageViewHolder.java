package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;

/**
 * A system message in the inbox: the sender (the app's account), its time and its text; a tap on
 * the text opens what the message is about.
 */
public final class SystemMessageViewHolder extends ContentMessageViewHolder {
    private TextView contentView;

    public SystemMessageViewHolder(View root, MessageItemCallback callback) {
        super(root, R.layout.message_center_text_content, callback);
        initView();
        initListener();
    }

    @Override
    protected final void initView() {
        super.initView();
        this.contentView = (TextView) this.itemView.findViewById(R.id.tv_content);
    }

    @Override
    protected final void initListener() {
        super.initListener();
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(3, messageInfo, true);
                }
            }
        });
    }
}
