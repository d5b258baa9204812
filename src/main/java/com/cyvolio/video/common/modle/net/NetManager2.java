package com.cyvolio.video.common.modle.net;

import android.content.Context;

/**
 * The request runner that the plugin's home page sets up for itself when it is shown inside the
 * host (the plugin application may not have started): the same as NetManager, with its own context.
 */
public class NetManager2 extends NetManager {
    private static volatile NetManager2 instance;

    private NetManager2() {
    }

    public static void init(Context context) {
        NetManager2 manager = getInstance();
        if (context != null) {
            manager.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public static NetManager2 getInstance() {
        if (instance == null) {
            synchronized (NetManager2.class) {
                if (instance == null) {
                    instance = new NetManager2();
                }
            }
        }
        return instance;
    }

    public static NetManager2 getInstance3() {
        return getInstance();
    }
}
