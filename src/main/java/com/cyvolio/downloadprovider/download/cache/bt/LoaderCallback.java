/*
 * Receives a finished sub-task load from DownloadTaskManager. Unless the presenter is marked
 * loaded, it hands the list to buildSubTaskItems with the presenter's loader executor for the file
 * checks.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;
import com.cyvolio.downloadprovider.util.ThreadUtil;

import java.util.List;

final class LoaderCallback implements DownloadTaskManager.SubTaskListCallback {
    final BtSubTaskPresenter presenter;

    LoaderCallback(BtSubTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLoadFinished(List<BTSubTaskItem> list) {
        BtSubTaskPresenter presenter = this.presenter;
        boolean isMain = ThreadUtil.isMainThread();
        if (!presenter.loaded) {
            presenter.buildSubTaskItems(list, presenter.taskInfo, presenter.loader);
        }
    }
}
