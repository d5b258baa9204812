/*
 * Forwards Alipay and WeChat Pay results to SpeedCardManager.payCheckSpeedCard, which records a
 * speed card purchase and refreshes reports. Both paths do nothing unless the user is logged in
 * and not restricted. The result code and result object are passed through as received.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;

final class PayCallback
  extends PaymentExternal.PayListener
{
  final SpeedCardManager manager;

  PayCallback(SpeedCardManager paramSpeedCardManager)
  {
    this.manager = paramSpeedCardManager;
  }

  @Override
  public final void onAliPay(int paramInt1, String paramString1, Object paramObject, String paramString2, int paramInt2)
  {
    if (!SpeedCardManager.isVipAndLoggedIn())
      return;
    SpeedCardManager.payCheckSpeedCard(this.manager, paramInt1, paramObject);
  }

  @Override
  public final void onWxPay(int paramInt1, String paramString1, Object paramObject, String paramString2, int paramInt2)
  {
    if (!SpeedCardManager.isVipAndLoggedIn())
      return;
    SpeedCardManager.payCheckSpeedCard(this.manager, paramInt1, paramObject);
  }
}
