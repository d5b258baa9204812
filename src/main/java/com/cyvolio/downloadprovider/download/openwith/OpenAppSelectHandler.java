/*
 * Acts on an app chosen in the open-with dialog, in one of three ways. A cooperation entry reports
 * the click. If the app is installed, it opens the file with the linked activity, or launches the
 * app when the file is missing. If the app is not installed, it shows the install dialog. In every
 * cooperation case the dialog's dismiss listener is then notified. The "more" entry replaces
 * itself with the remaining hidden apps. Any other entry is passed, with the file path, to the
 * dialog's OpenAppDialogListener. A null item is ignored.
 */
package com.cyvolio.downloadprovider.download.openwith;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.AppUtil;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.cooperation.ui.CooperationDialogManager;
import com.cyvolio.downloadprovider.download.openfile.OpenFileIntentFactory;

import java.io.File;

final class OpenAppSelectHandler implements OpenAppAdapter.OnAppSelectListener {
    final OpenAppDialog dialog;

    OpenAppSelectHandler(OpenAppDialog openAppDialog) {
        this.dialog = openAppDialog;
    }

    @Override
    public final void onAppSelected(AppItem appItem) {
        if (appItem != null) {
            if (appItem.isCooperation) {
                CooperationDialogManager dialogManager = CooperationDialogManager.getInstance();
                Context context = this.dialog.context;
                String str = this.dialog.filePath;
                if (appItem != null) {
                    CooperationItem cooperationItem = appItem.cooperationItem;
                    if (cooperationItem != null) {
                        String appPackageName = cooperationItem.getAppPackageName();
                        boolean installed = AppUtil.isAppInstalled(context, appPackageName);
                        CooperationReporter.reportClick(CooperationDisplayUtil.toReportLocation(cooperationItem.getDisplayLocation()), appPackageName, cooperationItem.isShowInstallTip(), installed, "");
                        if (installed) {
                            // An empty path becomes "" so a File can be built. That File does not
                            // exist, so the app is simply launched.
                            if (TextUtils.isEmpty(str)) {
                                str = "";
                            }
                            File file = new File(str);
                            if (file.exists()) {
                                // An installed cooperation app with no matched ResolveInfo cannot
                                // receive the file, so a toast says no suitable app was found.
                                if (appItem.resolveInfo != null) {
                                    Intent intent = OpenFileIntentFactory.getInstance().createIntent(context, str, appItem.resolveInfo);
                                    if (intent != null) {
                                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                                        intent.addFlags(67108864);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    XLToast.showToast("找不到适合的应用打开文件");
                                }
                            } else {
                                AppUtil.launchApp(context, appPackageName);
                                new StringBuilder("file not exist --> ").append(file.getAbsolutePath());
                            }
                        } else {
                            // The app is not installed, so the cooperation dialog manager shows
                            // its dialog for this item instead.
                            dialogManager.showDialog(context, cooperationItem, null);
                        }
                    }
                }
                // Runs for every cooperation entry with a non-null item, whether or not anything
                // was launched.
                this.dialog.notifyDismiss();
            } else if (appItem.isMore) {
                // Example: a shown list [A, B, C, more] with appItems [D, E] becomes [A, B, C, D,
                // E] and is handed back to the adapter.
                if (!CollectionUtils.isEmpty(this.dialog.displayItems) && this.dialog.moreItem != null && this.dialog.displayItems.contains(this.dialog.moreItem)) {
                    this.dialog.displayItems.remove(this.dialog.moreItem);
                }
                this.dialog.displayItems.addAll(this.dialog.appItems);
                this.dialog.adapter.addItems(this.dialog.displayItems);
            } else if (this.dialog.listener != null) {
                // Plain apps are passed to the listener to handle. With no listener set, the tap
                // does nothing.
                this.dialog.listener.onAppChosen(appItem, this.dialog.filePath);
            }
        }
    }
}
