package com.cyvolio.downloadprovider.personal.message.messagecenter.notice;

import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.CountCallback;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.NoticeCountRequest;

/**
 * Latest state of the system notices: unread count and the title image of the latest notice.
 */
public final class NoticeManager {
    private NoticeCountInfo countInfo;

    public static final class Holder {
        private static final NoticeManager INSTANCE = new NoticeManager();

        public static NoticeManager getInstance() {
            return INSTANCE;
        }
    }

    private NoticeManager() {
    }

    public final String getTitleImageUrl() {
        return this.countInfo == null ? null : this.countInfo.titleImage;
    }

    final void setCountInfo(NoticeCountInfo info) {
        this.countInfo = info;
    }

    /**
     * Reloads the unread count; the callback (may be null) hears the result.
     */
    public final void refreshUnread(final CountCallback callback) {
        new NoticeCountRequest().loadNoticeCount(NoticeStatus.unread, new CountCallback() {
            @Override
            public void onResult(boolean result, NoticeCountInfo info) {
                if (result) {
                    setCountInfo(info);
                    NoticeUnreadManager.Holder.getInstance().setUnreadCount(info == null ? 0 : info.count);
                }
                if (callback != null) {
                    callback.onResult(result, info);
                }
            }
        });
    }

    public final void clear() {
        this.countInfo = null;
        NoticeUnreadManager.Holder.getInstance().setUnreadCount(0);
    }
}
