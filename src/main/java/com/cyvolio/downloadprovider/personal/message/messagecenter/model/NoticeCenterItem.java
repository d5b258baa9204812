package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.messagecenter.data.MessageCenterItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeCountInfo;

/**
 * The system-notices row: unread count and the latest notice's title as its description.
 */
public final class NoticeCenterItem extends MessageCenterItem {
    private static String desc = "";

    public NoticeCenterItem(String title) {
        super(TYPE_NOTICE_CENTER, 2);
        this.title = title;
    }

    public final void update(NoticeCountInfo info) {
        setUnreadCount(info == null ? 0 : info.count);
        desc = info == null || info.title == null ? "" : info.title;
    }

    public static int getIconResId() {
        return R.drawable.message_center_notice_icon;
    }

    public static String getDesc() {
        return desc;
    }
}
