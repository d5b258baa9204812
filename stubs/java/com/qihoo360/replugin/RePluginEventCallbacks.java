// Stand-in for RePlugin's RePluginEventCallbacks (plugin install/start events of the host).
package com.qihoo360.replugin;

import android.content.Context;

public class RePluginEventCallbacks {
    protected final Context context;

    public RePluginEventCallbacks(Context context) {
        this.context = context;
    }
}
