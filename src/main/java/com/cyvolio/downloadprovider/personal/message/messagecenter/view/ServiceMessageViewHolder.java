/*
 * Binds a service message row: the inherited image-holder bind fills the common views from the
 * item, then the icon is set to the single service-message icon.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.ServiceMessageItem;

public final class ServiceMessageViewHolder extends BaseImageViewHolder {

    public ServiceMessageViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    @Override
    public final void bind(MessageItem data) {
        super.bind((ServiceMessageItem) data);
        // Set after the base bind, so this icon is the one finally shown.
        this.iconView.setImageResource(ServiceMessageItem.getIconResId());
    }
}
