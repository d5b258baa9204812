// Stand-in for RePlugin's RePluginCallbacks (obfuscated name "e"); a(plugin, intent) is
// onPluginNotExistsForActivity.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

public class e {
    protected final Context context;

    public e(Context context) {
        this.context = context;
    }

    public boolean a(String plugin, Intent intent) {
        return false;
    }
}
