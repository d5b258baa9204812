/*
 * Binder through which plugins read and act on cooperation items, each of which names an app by
 * package and download URL. Items, scenes and location names are looked up by location id from the
 * CooperationManager singleton and turned into Bundles before crossing the binder. Opening an item
 * reports a click, then launches the app if it is installed or has the manager download it. The
 * remaining methods pass through to VIP state, the running-task count and the settings and
 * feedback screens.
 */
package com.cyvolio.downloadprovider.plugin.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyvolio.common.androidutil.AppInstallChecker;
import com.cyvolio.common.androidutil.AppUtil;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.downloadprovider.app.AppStatusChgObserver;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.cooperation.CooperationItemGroup;
import com.cyvolio.downloadprovider.cooperation.CooperationLocation;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.data.CooperationScene;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.cooperation.ui.CooperationDialogManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;
import com.cyvolio.downloadprovider.personal.user.HelpFeedBackActivity;
import com.cyvolio.host.aidl.IThunderCooperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CooperationPluginService extends IThunderCooperation.Stub implements com.qihoo360.replugin.IBinderGetter {
    private static final String TAG;

    static {
        TAG = "h";
    }

    @Override
    public final int submitCooperation(Bundle bundle) throws RemoteException {
        CooperationManager.getInstance();
        return CooperationManager.submit(bundle);
    }

    @Override
    public final Bundle getCooperationItem(int locationId) {
        CooperationItem item = CooperationManager.getInstance().getItem(locationId);
        // Returns null when the location has no configured item; otherwise the item is flattened
        // to a Bundle for the calling process.
        return item != null ? item.toBundle() : null;
    }

    @Override
    public final IBinder get() {
        AppInstallChecker.ensureReady();
        return this;
    }

    @Override
    public final Bundle getCooperationScene(int locationId) {
        CooperationScene scene = CooperationManager.getInstance().getScene(locationId);
        return scene != null ? scene.toBundle() : null;
    }

    @Override
    public final void openFeedback() throws RemoteException {
        // Opens the feedback page with a fixed category and page URL on top of whichever activity
        // is currently in the foreground.
        HelpFeedBackActivity.start(
                AppStatusChgObserver.getInstance().getCurrentActivity(),
                "test_net_bar_speedslow",
                "https://feedback.example/h5/feedback/wifispeed.html");
    }

    @Override
    public final void openCooperationItem(Bundle bundle) throws RemoteException {
        CooperationManager.getInstance();
        // The item is rebuilt from the caller's Bundle rather than fetched from the manager; a
        // Bundle that does not parse is ignored silently.
        CooperationItem cooperationItem = CooperationItem.parseFromBundle(bundle);
        if (cooperationItem != null) {
            boolean b = AppUtil.isInstalled(BrothersApplication.getInstance(), cooperationItem.getAppPackageName());
            // The click is reported before acting, together with the installed flag, so both the
            // launch path and the download path are counted.
            CooperationReporter.reportClick(
                    CooperationLocation.getName(cooperationItem.getDisplayLocation()),
                    cooperationItem.getAppPackageName(),
                    cooperationItem.isShowInstallTip(),
                    b,
                    "");
            if (b) {
                AppUtil.launchApp(BrothersApplication.getInstance(), cooperationItem.getAppPackageName());
            } else {
                CooperationManager.downloadApp(cooperationItem);
            }
        }
    }

    @Override
    public final String getLocationName(int locationId) {
        return CooperationLocation.getName(locationId);
    }

    @Override
    public final boolean isVip() throws RemoteException {
        return BusinessConfig.getInstance().isVip();
    }

    @Override
    public final int getRunningTaskCount() throws RemoteException {
        return DownloadTaskManager.getInstance().getRunningTaskCount();
    }

    /**
     * Returns -1 when no item is configured, 0 when the app is installed,
     * 2 when its package still has to be downloaded, otherwise 1.
     */
    @Override
    public final int getCooperationStatus(int locationId) {
        CooperationItem item = CooperationManager.getInstance().getItem(locationId);
        // Starts at 1, which is returned when the dialog manager has already handled the item or
        // when the item's download is already complete.
        int status = 1;
        if (item != null) {
            if (AppUtil.isInstalled(BrothersApplication.getInstance(), item.getAppPackageName())) {
                status = 0;
            } else {
                CooperationDialogManager.getInstance();
                if (!CooperationDialogManager.isItemHandled(item)) {
                    // A value of -1 means no download task exists for the item's download URL.
                    long d = DownloadTaskManager.getInstance().findTaskIdByUrl(item.getAppDownloadUrl());
                    if (d != -1) {
                        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(d);
                        // A download counts as finished only if its file still exists and the
                        // downloaded size equals the file size. For example, 5000000 of 5000000
                        // bytes returns 1, while 4999999 of 5000000 bytes or a deleted file falls
                        // through to 2.
                        if (taskInfo != null &&
                                taskInfo.mLocalFileName != null &&
                                new File(taskInfo.mLocalFileName).exists() &&
                                taskInfo.mDownloadedSize == taskInfo.mFileSize) {
                            return status;
                        }
                    }
                    status = 2;
                }
            }
        } else {
            status = -1;
        }
        return status;
    }

    @Override
    public final void openSpeedTestSetting() throws RemoteException {
        // Opens the task settings screen at its speed-test entry, from the current foreground
        // activity.
        TaskSettingActivity.start(AppStatusChgObserver.getInstance().getCurrentActivity(), "speed_test");
    }

    @Override
    public final void openCooperationItemAt(int locationId) {
        // Same flow as openCooperationItem, except the item comes from the manager by location id;
        // an unconfigured location does nothing.
        CooperationItem cooperationItem = CooperationManager.getInstance().getItem(locationId);
        if (cooperationItem != null) {
            boolean b = AppUtil.isInstalled(BrothersApplication.getInstance(), cooperationItem.getAppPackageName());
            CooperationReporter.reportClick(
                    CooperationLocation.getName(cooperationItem.getDisplayLocation()),
                    cooperationItem.getAppPackageName(),
                    cooperationItem.isShowInstallTip(),
                    b,
                    "");
            if (b) {
                AppUtil.launchApp(BrothersApplication.getInstance(), cooperationItem.getAppPackageName());
            } else {
                CooperationManager.downloadApp(cooperationItem);
            }
        }
    }

    @Override
    public final List<Bundle> getCooperationItems(int scene) throws RemoteException {
        CooperationItemGroup itemGroup;
        List<CooperationItem> items = null;
        CooperationManager manager = CooperationManager.getInstance();
        // The && short-circuit means the group map is read only for a valid location id.
        if (CooperationLocation.isValid(scene) && (itemGroup = manager.itemGroups.get(scene)) != null) {
            items = itemGroup.items;
        }
        // Returns null, not an empty list, when there is no group or the group has no items.
        if (items == null || items.size() <= 0) {
            return null;
        }
        // Builds one Bundle per item, in the group's order.
        List<Bundle> arrayList = new ArrayList<>();
        for (CooperationItem item : items) {
            arrayList.add(item.toBundle());
        }
        return arrayList;
    }
}
