/*
 * Runs on the fragment's handler after FreeTrialListener sees a trial start. It refreshes the
 * speedup UI and then the banner.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.center.SuperSpeedupHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;

final class FreeTrialEndRunnable
  implements Runnable
{
  final FreeTrialListener parent;

  FreeTrialEndRunnable(FreeTrialListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    if ((!SuperSpeedupHelper.isEnabled()) && (!SuperSpeedUpManager.canUseCurrentTrial())) {
      parent.fragment.refreshSpeedupUi();
    } else {
      parent.fragment.refreshSpeedupUi();
    }
    // Unlike the other two trial runnables, this one updates the banner, not the trial view and
    // member top link.
    parent.fragment.updateBannerUi();
  }
}
