package com.cyvolio.downloadprovider.download.errorcode;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadError;

/**
 * The tip a task card shows while its speed-up channel reports an error: the configured text of
 * the channel's error code.
 */
public final class ErrorTipManager {

    public static final class Holder {
        private static final ErrorTipManager INSTANCE = new ErrorTipManager();

        public static ErrorTipManager getInstance() {
            return INSTANCE;
        }
    }

    private ErrorTipManager() {
    }

    /** Null while the channel has no error or the configuration has no text for it. */
    public String getErrorTip(TaskInfo taskInfo) {
        if (DownloadError.getSpeedupFailureCode(taskInfo) == null) {
            return null;
        }
        return ErrorCodeManager.Companion.getInstance().getMessage(taskInfo.mVipChannelStatusCode);
    }
}
