/*
 * Reacts to login results. When the first flag is true and a purchase flag is stored for the
 * current session id, it runs an incremental refresh that skips keys already reported.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class LoginStateListener
  implements BooleanResultListener
{
  final SpeedCardManager manager;

  LoginStateListener(SpeedCardManager paramSpeedCardManager)
  {
    this.manager = paramSpeedCardManager;
  }

  @Override
  public final void onResult(boolean paramBoolean1, int paramInt, boolean paramBoolean2)
  {
    if ((paramBoolean1) && (SpeedCardManager.hasBoughtSpeedCard()))
      this.manager.refreshSpeedCards(false);
  }
}
