package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskListManager;
import com.cyvolio.downloadprovider.plugin.PluginManager;

/**
 * Starts the speed detector plugin after PluginManager reports a successful load. It passes the
 * "download_center" source and a task id. Progress and failure callbacks do nothing.
 */
final class SpeedDetectorPluginCallback implements PluginManager.PluginLoadListener {

    final SpeedDetectorClickListener listener;

    SpeedDetectorPluginCallback(SpeedDetectorClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onLoadProgress(int percent) {
    }

    @Override
    public final void onLoadSuccess() {
        // The attachment check runs again at load-success time; a detached fragment means the
        // plugin is not started.
        if (listener.fragment.getActivity() != null) {
            // The id stays -1 when no task is running; otherwise it is the latest task id from
            // TaskListManager.
            long bcid = -1;
            if (DownloadTaskManager.getInstance().getRunningTaskCount() > 0) {
                bcid = TaskListManager
                        .getInstance().getLatestTaskId();
            }

            PluginManager.getInstance().startPlugin(listener.fragment.getActivity(),
                    "download_center", bcid);
        }
    }

    @Override
    public final void onLoadFailed(int errorCode) {
    }

}
