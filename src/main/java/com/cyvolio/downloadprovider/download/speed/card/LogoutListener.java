/*
 * On logout, resets the manager's speed card state. The count goes back to -1, so hasSpeedCard is
 * false, and the expiry goes back to 0. The unlocked, deleted and reported key sets are emptied.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LogoutListener
  implements FinishListener
{
  final SpeedCardManager manager;

  LogoutListener(SpeedCardManager paramSpeedCardManager)
  {
    this.manager = paramSpeedCardManager;
  }

  @Override
  public final void onFinished()
  {
    SpeedCardManager localSpeedCardManager = this.manager;
    localSpeedCardManager.speedCardCount = -1;
    localSpeedCardManager.unlockedTaskKeys.clear();
    localSpeedCardManager.deletedTaskKeys.clear();
    localSpeedCardManager.expireTime = 0L;
    localSpeedCardManager.reportedTaskKeys.clear();
  }
}
