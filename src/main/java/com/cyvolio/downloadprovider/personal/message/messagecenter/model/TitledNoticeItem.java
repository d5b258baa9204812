package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.messagecenter.data.MessageCenterItem;

/**
 * The greeting row ("hi") of the message center.
 */
public final class TitledNoticeItem extends MessageCenterItem {
    private static String desc = "";

    public TitledNoticeItem(String title, String description, long updateTime) {
        super(TYPE_TITLED_NOTICE, 1);
        this.title = title;
        desc = description == null ? "" : description;
        this.updateTime = updateTime;
    }

    public static int getIconResId() {
        return R.drawable.message_center_hi_icon;
    }

    public static String getDesc() {
        return desc;
    }
}
