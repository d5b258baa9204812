/*
 * Handles the top-menu delete action. It reports the tap, closes the menu, and then has the
 * fragment refresh its task list through refreshTaskList.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class TopDeleteClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  TopDeleteClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    DownloadReporter.reportTopAction("top_act_delete", false);
    DLCenterActivityFragment.closeMenu(fragment);
    DLCenterActivityFragment.refreshTaskList(fragment);
  }
}
