package com.cyvolio.downloadprovider.download.control;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.List;

/**
 * Starts the chosen tasks over mobile data, as {@link MobileNetRetryAction} does.
 */
public class MobileNetStartAction extends MobileNetRetryAction {

    public MobileNetStartAction(DownloadControl control, List<? extends TaskInfo> taskInfos) {
        super(control, taskInfos);
    }
}
