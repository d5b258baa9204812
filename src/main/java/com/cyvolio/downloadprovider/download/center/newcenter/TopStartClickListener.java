/*
 * Starts all downloads from the top menu. It follows the same network cases as
 * StartTasksClickListener but acts on every task, through startAllOnMobile and StartTaskAction. It
 * reports the tap first and closes the menu last, whichever branch ran, including the no-network
 * case.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.dialog.XLNetworkAccessDlgActivity;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.control.DownloadControlManager;
import com.cyvolio.downloadprovider.download.control.StartTaskAction;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;

final class TopStartClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  TopStartClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    DownloadReporter.reportTopAction("top_act_start", false);
    DownloadControl controller = fragment.controller;
    if (!NetworkUtil.isNetworkAvailable()) {
      controller.showNoNetwork();
    } else if (!NetworkUtil.isWifi()) {
      // If checkMobileNetStart returns true, the work ends here. If it returns false, the
      // network-access dialog opens when speedup is available; otherwise a toast shows and all
      // tasks start with true.
      if (!controller.checkMobileNetStart(new StartTaskAction(controller))) {
        if (DownloadTaskManager.isSpeedupAvailable()) {
          XLNetworkAccessDlgActivity.start(new StartTaskAction(controller), null, "downloading", -2L);
        } else {
          XLToast.showToastWithDuration(controller.context.getResources().getString(R.string.download_center_mobile_net_download_tip), 3000);
          DownloadControlManager.getInstance();
          DownloadControlManager.startAllOnMobile(true);
          controller.updateState();
        }
      }
    } else {
      DownloadControlManager.getInstance();
      // On Wi-Fi everything starts with false, and then the controller state is updated.
      DownloadControlManager.startAllOnMobile(false);
      controller.updateState();
    }
    DLCenterActivityFragment.closeMenu(fragment);
  }
}
