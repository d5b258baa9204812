package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.member.payment.activity.ActivityListener;

/**
 * After the pay campaigns or member ad configs are updated, reloads the header ad and refreshes the header.
 */
final class PaymentCallbackListener
  implements ActivityListener
{
  final DLCenterActivityFragment fragment;

  PaymentCallbackListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onUpdate()
  {
    fragment.headerView.reloadAdAndRefresh();
  }
}
