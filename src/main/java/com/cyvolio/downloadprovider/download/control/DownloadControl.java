package com.cyvolio.downloadprovider.download.control;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cyvolio.common.AppContext;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

import java.io.File;
import java.util.Collection;
import java.util.Locale;

/**
 * What a download screen does with its tasks: start, pause, resume, retry, open, re-download and
 * delete them, through the engine's DownloadTaskManager.
 */
public class DownloadControl {
    /** The screen's context (the screen sets its activity), for the resources and dialogs of its actions. */
    public Context context = AppContext.get();

    /** Tells the user that there is no network, so nothing was started. */
    public void showNoNetwork() {
        XLToast.showToast(context.getString(R.string.zx_no_network));
    }

    /** Has the engine report the tasks' current state after a batch action. */
    public void updateState() {
        DownloadTaskManager.getInstance().refreshTasks();
    }

    /** Whether downloads may go on over mobile data without asking (the user's setting). */
    public static boolean isMobileNetDownloadAllowed() {
        return BusinessConfig.getInstance().isMobileNetDownloadAllowed();
    }

    /**
     * On mobile data: runs the start at once and returns true when the user allowed it, else
     * returns false so the caller asks first.
     */
    public boolean checkMobileNetStart(Runnable startAction) {
        if (isMobileNetDownloadAllowed()) {
            startAction.run();
            return true;
        }
        return false;
    }

    public void startTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            DownloadTaskManager.getInstance().startTaskById(taskInfo.getTaskId());
        }
    }

    public void resumeTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            taskInfo.mRunningInfo.setPendingStatus(2);
            DownloadTaskManager.getInstance().startTaskIds(taskInfo.getTaskId());
        }
    }

    public void pauseTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            taskInfo.mRunningInfo.setPendingStatus(4);
            DownloadTaskManager.getInstance().stopTasks(true, taskInfo.getTaskId());
        }
    }

    /** A failed task starts again where it stopped. */
    public void retryTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            DownloadTaskManager.getInstance().updateTaskFlag(true, taskInfo.getTaskId());
        }
    }

    /** A finished task whose file was deleted is downloaded again from the start. */
    public void redownloadMissing(TaskInfo taskInfo, String tabName) {
        if (taskInfo != null) {
            DownloadTaskManager.getInstance().resetTask(taskInfo.getTaskId());
        }
    }

    /**
     * A finished task opens its file in an app that takes its type; an unfinished one that is
     * paused or failed is started. Returns whether something was done.
     */
    public boolean openTask(TaskInfo taskInfo, String tabName, String from) {
        if (taskInfo == null) {
            return false;
        }
        if (taskInfo.getTaskStatus() == 8) {
            if (TextUtils.isEmpty(taskInfo.mLocalFileName) || !new File(taskInfo.mLocalFileName).exists()) {
                return false;
            }
            Intent intent = viewIntent(new File(taskInfo.mLocalFileName));
            try {
                AppContext.get().startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        if (taskInfo.getTaskStatus() == 4 || taskInfo.getTaskStatus() == 16) {
            resumeTask(taskInfo);
            return true;
        }
        return false;
    }

    /** ACTION_VIEW of the file with the MIME type of its extension. */
    public static Intent viewIntent(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Deletes the task; keepFile false deletes the downloaded file too. */
    public static boolean deleteTask(TaskInfo taskInfo, boolean keepFile) {
        if (taskInfo == null) {
            return false;
        }
        DownloadControlManager.getInstance().deleteTask(taskInfo, !keepFile);
        return true;
    }

    public static boolean deleteTasks(Collection<? extends TaskInfo> tasks, boolean keepFile) {
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        for (TaskInfo taskInfo : tasks) {
            deleteTask(taskInfo, keepFile);
        }
        return true;
    }

    /** The pay page, for a speed-up of the task. */
    public static void startPayment(Context context, PayFrom payFrom, long taskId, String entrance) {
        PaymentEntryActivity.start(context, new PayEntryParam(payFrom, entrance).setReferFrom(String.valueOf(taskId)));
    }

    /**
     * The speed-up button of a task: a free trial when the task may still have one, else the pay
     * page for the speed-up.
     */
    public void startSpeedupTrial(long taskId, PayFrom payFrom, TrailFrom trailFrom) {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        if (taskInfo != null && FreeTrialController.canTrial(taskInfo)) {
            TrialHelper.startTrial(taskInfo, this, false);
            return;
        }
        startPayment(context, payFrom, taskId, trailFrom.getValue());
    }

    /** An ad of the download center: its web page, else the pay page it leads to. */
    public static void handleAdClick(Activity activity, AdItem item) {
        if (activity == null) {
            return;
        }
        if (item != null && !TextUtils.isEmpty(item.getWebUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWebUrl()));
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException ignored) {
                // falls through to the pay page
            }
        }
        PayEntryParam param = new PayEntryParam(PayFrom.DOWNLOAD_TASK_LIST);
        if (item != null) {
            param.setLink(item.getLink()).setReferFrom(item.getReferFrom()).setAidFrom(item.getAidFrom());
        }
        PaymentEntryActivity.start(activity, param);
    }
}
