/*
 * Redraws the header for a logged-in state and refreshes the speedup banner and speedup UI. It
 * does nothing while the fragment is not visible.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class LoginStateRefreshRunnable
  implements Runnable
{
  final DLCenterActivityFragment fragment;

  LoginStateRefreshRunnable(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void run()
  {
    if (!fragment.isVisible()) {
      return;
    }
    boolean bool;
    // The VIP flag is true only when the user is both logged in and a VIP.
    if ((LoginHelper.isLoggedIn()) && (LoginHelper.getInstance().isVip())) {
      bool = true;
    } else {
      bool = false;
    }
    fragment.headerView.setLoginState(true, bool);
    fragment.headerView.refresh();
    DLCenterActivityFragment.refreshSpeedupBanner(fragment);
    fragment.refreshSpeedupUi();
  }
}
