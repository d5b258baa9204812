package com.cyvolio.downloadprovider.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens once for the app-wide system broadcasts (network, packages, storage) and hands each
 * one to every callback registered here.
 */
public final class BroadcastManager {
    private static volatile BroadcastManager instance;

    private final List<BroadcastCenter.BroadcastReceiverCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            for (BroadcastCenter.BroadcastReceiverCallback callback : callbacks) {
                callback.onReceive(intent);
            }
        }
    };

    public static BroadcastManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    public void register(BroadcastCenter.BroadcastReceiverCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
        registerReceivers();
    }

    private synchronized void registerReceivers() {
        Context context = BrothersApplication.getInstance();
        if (registered || context == null) {
            return;
        }
        IntentFilter network = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, network);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packages.addDataScheme("package");
        context.registerReceiver(receiver, packages);
        IntentFilter media = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        media.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        media.addAction(Intent.ACTION_MEDIA_EJECT);
        media.addDataScheme("file");
        context.registerReceiver(receiver, media);
        registered = true;
    }
}
