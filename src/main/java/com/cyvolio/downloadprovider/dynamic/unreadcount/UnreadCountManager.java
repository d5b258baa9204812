package com.cyvolio.downloadprovider.dynamic.unreadcount;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.dynamic.DynamicUnreadManager;

/**
 * The unread count shown on the user tab: the posts of followed users not seen yet, kept in step
 * with the DynamicUnreadManager.
 */
public final class UnreadCountManager {
    private static UnreadCountManager instance;
    public final MediatorLiveData<Integer> totalUnread = new MediatorLiveData<>();

    private UnreadCountManager() {
        totalUnread.addSource(DynamicUnreadManager.getInstance().unreadCount, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer count) {
                totalUnread.setValue(count == null ? 0 : count);
            }
        });
    }

    public static synchronized UnreadCountManager getInstance() {
        if (instance == null) {
            instance = new UnreadCountManager();
        }
        return instance;
    }
}
