// Stand-in for RePlugin's RePluginCallbacks.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

public class RePluginCallbacks {
    protected final Context context;

    public RePluginCallbacks(Context context) {
        this.context = context;
    }

    public boolean onPluginNotExistsForActivity(String plugin, Intent intent) {
        return false;
    }
}
