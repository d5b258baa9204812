package com.cyvolio.downloadprovider.personal.message.messagecenter.notice;

import android.arch.lifecycle.MutableLiveData;

/**
 * Unread count of the system notices, observed by the USER tab's red dot.
 */
public final class NoticeUnreadManager {
    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    public static final class Holder {
        private static final NoticeUnreadManager INSTANCE = new NoticeUnreadManager();

        public static NoticeUnreadManager getInstance() {
            return INSTANCE;
        }
    }

    private NoticeUnreadManager() {
        this.unreadCount.postValue(0);
    }

    public final void setUnreadCount(int count) {
        this.unreadCount.postValue(Math.max(0, count));
    }
}
