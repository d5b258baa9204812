package com.cyvolio.downloadprovider.frame.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.dynamic.DynamicUnreadManager;
import com.cyvolio.downloadprovider.dynamic.unreadcount.UnreadCountManager;
import com.cyvolio.downloadprovider.personal.message.chat.personal.unread.ChatUnreadCountManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterUnreadManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeUnreadManager;

/**
 * Bound to a lifecycle owner: ON_CREATE starts the unread-count managers and ON_DESTROY
 * unregisters the dynamic-unread receiver.
 */
public class UnreadCountViewModel extends ViewModel implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // These calls are made only for their side effect of creating the singletons; the return
        // values are not used.
        UnreadCountManager.getInstance();
        ChatUnreadCountManager.getInstance();
        MessageCenterUnreadManager.getInstance();
        DynamicUnreadManager.init();
        NoticeUnreadManager.Holder.getInstance();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Only the dynamic manager is torn down here; the other managers started in onCreate stay
        // alive.
        DynamicUnreadManager instance = DynamicUnreadManager.getInstance();
        instance.broadcastManager.unregisterReceiver(instance.receiver);
    }
}
