/*
 * Relays connectivity-change broadcasts to a static list of listeners. Each listener receives
 * whether the network is available at the moment the broadcast arrives.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.common.androidutil.NetworkUtil;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ADCacheNetworkReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so onReceive can iterate while another listener registers without a
     * ConcurrentModificationException. The list is shared by every receiver instance.
     */
    protected static CopyOnWriteArrayList<NetworkChangeListener> listeners = new CopyOnWriteArrayList();

    protected interface NetworkChangeListener {
        void onNetworkChanged(boolean isConnected);
    }

    protected static void addListener(NetworkChangeListener listener) {
        // A listener already present (by equals) is not added again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Availability is read once, and every listener gets that same
        // value.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            boolean connected = NetworkUtil.isNetworkAvailable();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((NetworkChangeListener) it.next()).onNetworkChanged(connected);
            }
        }
    }
}
