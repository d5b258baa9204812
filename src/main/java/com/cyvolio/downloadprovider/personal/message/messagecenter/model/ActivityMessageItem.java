package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

import com.cyvolio.downloadprovider.lite.R;

/**
 * The "activities" entry of the top row.
 */
public final class ActivityMessageItem extends MessageItem {
    public ActivityMessageItem(String title) {
        super(TYPE_ACTIVITY_MESSAGE);
        this.title = title;
    }

    public static int getIconResId() {
        return R.drawable.message_center_activity_icon;
    }
}
