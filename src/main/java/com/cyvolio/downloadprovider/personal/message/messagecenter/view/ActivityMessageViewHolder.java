/*
 * Binds an activity message row: the inherited image-holder bind fills the common views from the
 * item, then the icon is set to the single activity icon.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.messagecenter.model.ActivityMessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

public final class ActivityMessageViewHolder extends BaseImageViewHolder {
    public ActivityMessageViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    @Override
    public final void bind(MessageItem data) {
        super.bind((ActivityMessageItem) data);
        // Set after the base bind, so this icon is the one the row finally shows.
        this.iconView.setImageResource(ActivityMessageItem.getIconResId());
    }
}
