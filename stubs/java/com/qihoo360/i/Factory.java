// Stand-in for RePlugin's com.qihoo360.i.Factory: resolves an activity of a plugin. No plugin framework runs
// here, so no plugin activity can be resolved (null: the caller falls back).
package com.qihoo360.i;

import android.content.ComponentName;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;

public final class Factory {
    private Factory() {
    }

    /** The component to start for the plugin's activity, or null when the plugin is not installed. */
    public static ComponentName loadPluginActivity(Intent intent, String plugin, String activity, int process) {
        if (!RePlugin.isPluginInstalled(plugin)) {
            return null;
        }
        String cls = activity != null ? activity : intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        return cls == null ? null : new ComponentName(plugin, cls);
    }
}
