/*
 * Listens for trial events from TrialManager and moves each one onto the fragment's handler as a
 * runnable. An ended trial posts FreeTrialOpenRunnable, a failed trial posts
 * FreeTrialCloseRunnable, and a started trial posts FreeTrialEndRunnable.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.freetrial.TrialManager;

final class FreeTrialListener
  extends TrialManager.TrialListener
{
  final DLCenterActivityFragment fragment;

  FreeTrialListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onTrialEnded(long taskId, boolean flag)
  {
    // Events that arrive after the fragment is no longer alive are dropped. None of the callbacks
    // uses the task id or the flag.
    if (fragment.isAlive()) {
      fragment.handler.post(new FreeTrialOpenRunnable(this));
    }
  }
  
  @Override
  public final void onTrialFailed(long taskId, boolean flag)
  {
    if (fragment.isAlive()) {
      fragment.handler.post(new FreeTrialCloseRunnable(this));
    }
  }
  
  @Override
  public final void onTrialStarted(long taskId, boolean flag)
  {
    if (fragment.isAlive()) {
      fragment.handler.post(new FreeTrialEndRunnable(this));
    }
  }
}
