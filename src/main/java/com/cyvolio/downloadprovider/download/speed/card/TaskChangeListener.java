/*
 * Refreshes speed card reports whenever the download engine's task list changes. It runs only for
 * a logged-in, unrestricted user whose session has the purchase flag. The refresh is incremental,
 * so keys already reported are skipped.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskListener;

import java.util.List;

final class TaskChangeListener extends TaskListener
{
  final SpeedCardManager manager;

  TaskChangeListener(SpeedCardManager paramSpeedCardManager)
  {
    this.manager = paramSpeedCardManager;
  }

  @Override
  public final void onTaskListChanged(List<BtTask> paramList)
  {
    if (!SpeedCardManager.isVipAndLoggedIn())
      return;
    if (SpeedCardManager.hasBoughtSpeedCard())
      this.manager.refreshSpeedCards(false);
  }
}
