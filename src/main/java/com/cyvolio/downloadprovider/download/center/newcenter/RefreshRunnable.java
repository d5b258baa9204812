/*
 * Redraws the header for a logged-out state and refreshes the speedup UI. It skips all of this
 * while the fragment is not visible.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

final class RefreshRunnable
  implements Runnable
{
  final DLCenterActivityFragment fragment;

  RefreshRunnable(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void run()
  {
    if (!fragment.isVisible()) {
      return;
    }
    fragment.headerView.setLoginState(false, false);
    fragment.headerView.refresh();
    fragment.refreshSpeedupUi();
  }
}
