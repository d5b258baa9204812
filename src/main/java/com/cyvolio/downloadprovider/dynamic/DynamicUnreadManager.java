package com.cyvolio.downloadprovider.dynamic;

import android.arch.lifecycle.MutableLiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.common.AppContext;

/**
 * How many new posts of followed users the user has not seen: raised by each "new_dynamic"
 * broadcast (extra "count"), cleared on "dynamic_read" and when the user signs out.
 */
public final class DynamicUnreadManager {
    public static final String ACTION_NEW_DYNAMIC = "new_dynamic";
    public static final String ACTION_DYNAMIC_READ = "dynamic_read";

    private static DynamicUnreadManager instance;

    public final LocalBroadcastManager broadcastManager;
    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_NEW_DYNAMIC.equals(action)) {
                add(intent.getIntExtra("count", 1));
            } else if (ACTION_DYNAMIC_READ.equals(action) || "user_logout".equals(action)) {
                clear();
            }
        }
    };

    private DynamicUnreadManager(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
        unreadCount.postValue(0);
    }

    public static synchronized DynamicUnreadManager getInstance() {
        if (instance == null) {
            instance = new DynamicUnreadManager(AppContext.get());
        }
        return instance;
    }

    /** Starts listening for new posts (again, after a tear-down). */
    public static void init() {
        DynamicUnreadManager manager = getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NEW_DYNAMIC);
        filter.addAction(ACTION_DYNAMIC_READ);
        filter.addAction("user_logout");
        manager.broadcastManager.unregisterReceiver(manager.receiver);
        manager.broadcastManager.registerReceiver(manager.receiver, filter);
    }

    public int getUnreadCount() {
        Integer value = unreadCount.getValue();
        return value == null ? 0 : value;
    }

    void add(int count) {
        unreadCount.setValue(getUnreadCount() + Math.max(0, count));
    }

    void clear() {
        unreadCount.setValue(0);
    }
}
