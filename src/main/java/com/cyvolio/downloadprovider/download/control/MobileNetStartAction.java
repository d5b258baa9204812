package com.cyvolio.downloadprovider.download.control;

import android.view.View;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.List;

/**
 * Starts the chosen tasks over mobile data, once the user has been asked or allowed it.
 */
public class MobileNetStartAction implements Runnable, View.OnClickListener {
    final DownloadControl control;
    final List<? extends TaskInfo> taskInfos;

    public MobileNetStartAction(DownloadControl control, List<? extends TaskInfo> taskInfos) {
        this.control = control;
        this.taskInfos = taskInfos;
    }

    @Override
    public void run() {
        DownloadControlManager.getInstance().resumeTasks(taskInfos, true);
    }

    @Override
    public void onClick(View v) {
        run();
    }
}
