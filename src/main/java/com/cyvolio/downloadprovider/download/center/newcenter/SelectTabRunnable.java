/*
 * Switches the fragment's pager to its first page, then asks the task list to select an item using
 * the delay and flag given at construction.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

final class SelectTabRunnable
  implements Runnable
{
  final DLCenterActivityFragment fragment;
  final long delay;
  final boolean flag;

  SelectTabRunnable(DLCenterActivityFragment fragment, long delay, boolean flag)
  {
    this.fragment = fragment;
    this.delay = delay;
    this.flag = flag;
  }
  
  @Override
  public final void run()
  {
    fragment.pager.setCurrentItem(0);
    fragment.taskListContainer.selectItem(delay, flag);
  }
}
