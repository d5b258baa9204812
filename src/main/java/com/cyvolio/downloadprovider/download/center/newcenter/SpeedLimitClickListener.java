/*
 * Opens the task settings screen from the download-center header. It uses the header's context and
 * tags the launch with the source string dl_speed_limit.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;

final class SpeedLimitClickListener
  implements View.OnClickListener
{
  final DownloadCenterHeaderView parent;

  SpeedLimitClickListener(DownloadCenterHeaderView parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(View view)
  {
    TaskSettingActivity.start(parent.context, "dl_speed_limit");
  }
}
