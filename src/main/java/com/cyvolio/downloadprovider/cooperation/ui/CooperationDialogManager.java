package com.cyvolio.downloadprovider.cooperation.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.AppUtil;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.data.CooperationScene;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Offers a partner app for a file: opens the app when it is installed, otherwise downloads it.
 */
public final class CooperationDialogManager {
    private static final CooperationDialogManager INSTANCE = new CooperationDialogManager();

    /** A location's dialog (e.g. the insufficient-space offer) was shown once already. */
    public boolean hasShown;
    /** Set to offer it also where partner dialogs are otherwise skipped (plugin pages...). */
    public boolean ignoreScene;

    /** Packages of partner apps whose offer the user took (opened or downloaded). */
    private static final Set<String> handledPackages = Collections.synchronizedSet(new HashSet<String>());

    private CooperationDialogManager() {
    }

    public static boolean isItemHandled(CooperationItem item) {
        return item != null && handledPackages.contains(item.getAppPackageName());
    }

    public static void markHandled(CooperationItem item) {
        if (item != null && item.getAppPackageName() != null) {
            handledPackages.add(item.getAppPackageName());
        }
    }

    /** Offers the partner app configured for the location, once; nothing when none is. */
    public void showDialog(Context context, int location) {
        CooperationItem item = CooperationManager.getInstance().getItem(location);
        if (item == null) {
            return;
        }
        hasShown = true;
        showDialog(context, item, null);
    }

    public static CooperationDialogManager getInstance() {
        return INSTANCE;
    }

    /** Offers the partner app configured for the scene's place. */
    public void showCooperationDialog(Context context, CooperationScene scene, String localFileName) {
        showDialog(context, CooperationManager.getInstance().getItem(scene.getLocation()), localFileName);
    }

    /** localFileName: the file the user wants to use the partner app for (may be null). */
    public void showDialog(final Context context, final CooperationItem item, String localFileName) {
        if (item == null) {
            return;
        }
        final boolean installed = AppUtil.isInstalled(context, item.getAppPackageName());
        String title = TextUtils.isEmpty(item.getTitle()) ? item.getAppName() : item.getTitle();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(item.getCopyWriting())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(installed ? "打开" : "下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        markHandled(item);
                        if (installed) {
                            AppUtil.launchApp(context, item.getAppPackageName());
                        } else if (!TextUtils.isEmpty(item.getAppDownloadUrl())) {
                            DownloadTaskManager.createTask(item.getAppDownloadUrl(), item.getAppName(),
                                    new TaskStatInfo("cooperation", item.getAppDownloadUrl(), null), null);
                        }
                    }
                })
                .show();
    }
}
