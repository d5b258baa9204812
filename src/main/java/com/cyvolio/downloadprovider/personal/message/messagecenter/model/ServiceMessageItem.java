package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

import com.cyvolio.downloadprovider.lite.R;

/**
 * The "service messages" entry of the top row.
 */
public final class ServiceMessageItem extends MessageItem {
    public ServiceMessageItem(String title) {
        super(TYPE_SERVICE_MESSAGE);
        this.title = title;
    }

    public static int getIconResId() {
        return R.drawable.message_center_service_icon;
    }
}
