/*
 * Answers whether the video plugin can open its detail screen, computing this once and caching it
 * in static fields. When the plugin is missing, or no activity matches its detail action, it also
 * requests a plugin download.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.i.Factory;
import com.cyvolio.downloadprovider.plugin.PluginManager;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;

public final class VideoPluginChecker {
    public static boolean videoPluginChecked = false;
    private static boolean videoPluginAvailable;

    public static boolean isVideoPluginAvailable(Context context) {
        // After the first check the cached answer is returned, even if the plugin is installed
        // later, until something resets the public videoPluginChecked flag.
        if (videoPluginChecked) {
            return videoPluginAvailable;
        }
        boolean isInstalled = PluginManager.isPluginInstalled("com.cyvolio.video");
        if (isInstalled) {
            Intent intent = new Intent();
            intent.setAction("com.cyvolio.video.DETAIL");
            intent.setComponent(Factory.loadPluginActivity(intent, "com.cyvolio.video", null, Integer.MIN_VALUE));
            // The detail intent is resolved to the plugin's activity, and one or more matching
            // activities count as available.
            videoPluginAvailable = PrivateInfoHandler.queryIntentActivities(context.getPackageManager(), intent, 0).size() > 0;
        }
        if (!(isInstalled && videoPluginAvailable)) {
            PluginManager.getInstance().downloadPlugin("com.cyvolio.video", null, true);
        }
        // The flag is set even when the plugin is unavailable, so the download request is made at
        // most once per check.
        videoPluginChecked = true;
        return videoPluginAvailable;
    }
}
