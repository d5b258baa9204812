/*
 * RePlugin event callbacks that pass the context to the superclass and keep the owning
 * BrothersApplication; no handler is overridden, so inherited behaviour applies.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;

import com.qihoo360.replugin.RePluginEventCallbacks;

final class PluginEventCallbacks extends RePluginEventCallbacks {

    final BrothersApplication application;

    PluginEventCallbacks(final BrothersApplication application, final Context context) {
        super(context);
        this.application = application;
    }

}
