/*
 * Runs on the fragment's handler after FreeTrialListener sees a failed trial. It refreshes the
 * speedup UI and the trial view, then sets the member top link's alpha.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.center.SuperSpeedupHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;

final class FreeTrialCloseRunnable
  implements Runnable
{
  final FreeTrialListener parent;

  FreeTrialCloseRunnable(FreeTrialListener parent)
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
    DLCenterActivityFragment.updateTrialView(parent.fragment);
    // An alpha of 0 leaves the member top link fully transparent.
    parent.fragment.headerView.setMemberTopLinkAlpha(0);
  }
}
