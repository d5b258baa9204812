package com.cyvolio.downloadprovider.personal.message.chat.personal.unread;

import android.arch.lifecycle.MutableLiveData;

/**
 * Unread private-chat messages, per dialog and in total; the total is observed by the USER tab's
 * red dot.
 */
public final class ChatUnreadCountManager {
    private static final ChatUnreadCountManager INSTANCE = new ChatUnreadCountManager();
    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    private ChatUnreadCountManager() {
        this.unreadCount.postValue(0);
    }

    public static ChatUnreadCountManager getInstance() {
        return INSTANCE;
    }
}
