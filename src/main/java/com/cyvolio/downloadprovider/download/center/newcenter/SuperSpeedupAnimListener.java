/*
 * Keeps the header icons and speedup banner in step with the super speedup animation view. They
 * are hidden while the animation runs and shown again when it starts or is cancelled.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.center.widget.DLSuperSpeedupAnimView;

final class SuperSpeedupAnimListener
  implements DLSuperSpeedupAnimView.SuperSpeedupAnimListener
{
  final DLCenterActivityFragment fragment;

  SuperSpeedupAnimListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onAnimationEnd()
  {
    int i;
    // Only an animState of 0 hides the view and notifies the fragment; any other state leaves
    // things as they are.
    if (fragment.superSpeedupAnimView.animState == 0) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0)
    {
      fragment.superSpeedupAnimView.setVisibility(8);
      fragment.onSpeedupHidden();
    }
  }
  
  @Override
  public final void onAnimationStart()
  {
    DLCenterActivityFragment.onSpeedupAnimStart(fragment);
    fragment.headerView.setShowIcons(true);
    fragment.speedupBannerView.setBannerVisibility(0);
  }
  
  @Override
  public final void onAnimationCancel()
  {
    fragment.headerView.setShowIcons(true);
    fragment.speedupBannerView.setBannerVisibility(0);
    // On cancel the view becomes INVISIBLE (4) and keeps its space, unlike the GONE (8) used when
    // an animation ends.
    fragment.superSpeedupAnimView.setVisibility(4);
  }
  
  @Override
  public final void onAnimationRunning()
  {
    fragment.headerView.setShowIcons(false);
    fragment.speedupBannerView.setBannerVisibility(4);
  }
}
