/*
 * Pauses every download from the top menu. It reports the tap, pauses all tasks through
 * DownloadControlManager, updates the controller state and closes the menu.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.control.DownloadControlManager;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class TopPauseClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  TopPauseClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    DownloadReporter.reportTopAction("top_act_pause", false);
    DownloadControl controller = fragment.controller;
    DownloadControlManager.getInstance();
    DownloadControlManager.pauseAll();
    controller.updateState();
    DLCenterActivityFragment.closeMenu(fragment);
  }
}
