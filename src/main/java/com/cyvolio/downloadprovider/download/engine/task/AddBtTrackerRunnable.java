/*
 * Queued job that hands a list of BT tracker nodes to the engine's download library.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

import java.util.List;

public final class AddBtTrackerRunnable implements Runnable {
    final List trackerNodes;
    final DownloadTaskManager manager;
    final DownloadEngine engine;

    public AddBtTrackerRunnable(DownloadTaskManager downloadTaskManager, DownloadEngine downloadEngine, List list) {
        this.manager = downloadTaskManager;
        this.engine = downloadEngine;
        this.trackerNodes = list;
    }

    @Override
    public final void run() {
        DownloadEngine downloadEngine = this.engine;
        List list = this.trackerNodes;
        // When the engine has no downloadLib, the list is dropped without error. The caller's raw
        // List is passed on as given.
        if (downloadEngine.downloadLib != null) {
            downloadEngine.downloadLib.addBtTrackerNodes(list);
        }
    }
}
