package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

/**
 * A plain top-row entry: title and unread badge under the default icon.
 */
public final class TopRowItemViewHolder extends BaseImageViewHolder {
    public TopRowItemViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    @Override
    public final void bind(MessageItem data) {
        super.bind(data);
        this.iconView.setImageResource(R.drawable.message_center_activity_icon);
    }
}
