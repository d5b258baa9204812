/*
 * Opens the task settings screen from the top menu with the source dl_center, then closes the
 * menu. The screen opens only while the fragment has an activity, but the menu always closes.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;

final class TopSettingsClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  TopSettingsClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    DownloadReporter.reportTopAction("top_act_set", false);
    if (fragment.getActivity() != null) {
      TaskSettingActivity.start(fragment.getActivity(), "dl_center");
    }
    DLCenterActivityFragment.closeMenu(fragment);
  }
}
