/*
 * RePlugin callbacks that handle a request to open an activity from a plugin that is not present.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;

final class PluginNotExistsCallbacks extends com.qihoo360.replugin.RePluginCallbacks {

    final BrothersApplication application;

    @Override
    public final boolean onPluginNotExistsForActivity(final String plugin, final Intent intent) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onPluginNotExistsForActivity, plugin : ");
        sb.append(plugin);
        sb.append(" ");
        // An intent without an explicit component contributes an empty class name, so getClassName
        // is never called on null.
        sb.append(intent.getComponent() == null ? "" : intent.getComponent().getClassName());
        // Returns true for every plugin name and intent.
        return true;
    }

    PluginNotExistsCallbacks(final BrothersApplication application, final Context context) {
        super(context);
        this.application = application;
    }

}
