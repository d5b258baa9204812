package com.cyvolio.downloadprovider.personal.message.messagecenter;

import android.arch.lifecycle.MutableLiveData;

/**
 * Total unread count of the message center (all message types), observed by the USER tab's red
 * dot.
 */
public final class MessageCenterUnreadManager {
    private static final MessageCenterUnreadManager INSTANCE = new MessageCenterUnreadManager();
    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    private MessageCenterUnreadManager() {
        this.unreadCount.postValue(0);
    }

    public static MessageCenterUnreadManager getInstance() {
        return INSTANCE;
    }

    public final void update(int total) {
        this.unreadCount.postValue(Math.max(0, total));
    }
}
