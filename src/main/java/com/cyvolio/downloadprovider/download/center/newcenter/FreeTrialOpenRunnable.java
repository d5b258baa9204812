/*
 * Runs on the fragment's handler after FreeTrialListener sees a trial end. It takes the same steps
 * as FreeTrialCloseRunnable: it refreshes the speedup UI and the trial view, then sets the member
 * top link's alpha to 0.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.center.SuperSpeedupHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;

final class FreeTrialOpenRunnable
  implements Runnable
{
  final FreeTrialListener parent;

  FreeTrialOpenRunnable(FreeTrialListener parent)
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
    parent.fragment.headerView.setMemberTopLinkAlpha(0);
  }
}
