/*
 * Receives the result of a collection-folder load and, when an activity is in the foreground,
 * posts a CollectionFolderResultRunnable to that activity's UI thread. The share URL kept here is
 * what the runnable later reports against.
 */
package com.cyvolio.downloadprovider.plugin.service;

import android.app.Activity;

import com.cyvolio.downloadprovider.app.AppStatusChgObserver;
import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo;

import java.util.List;

final class CollectionFolderCallback
        implements com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderCallback {
    final CollectionFolderPluginService owner;
    final String url;

    CollectionFolderCallback(CollectionFolderPluginService pluginService, String str) {
        this.owner = pluginService;
        this.url = str;
    }

    @Override
    public final void onResult(int retCode, String retMsg, List<CollectionFolderInfo> folderInfoList) {
        Activity activity = AppStatusChgObserver.getInstance().getCurrentActivity();
        // With no current activity the result is dropped, so nothing is shown and nothing is
        // reported.
        if (activity != null) {
            activity.runOnUiThread(
                    new CollectionFolderResultRunnable(this, retCode, folderInfoList, activity, retMsg));
        }
    }
}
