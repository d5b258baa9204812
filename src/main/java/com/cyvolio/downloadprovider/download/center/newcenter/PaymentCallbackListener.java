package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.member.payment.activity.PaymentResultListener;

/**
 * After a payment result, reloads the header ad and refreshes the header.
 */
final class PaymentCallbackListener
  implements PaymentResultListener
{
  final DLCenterActivityFragment fragment;

  PaymentCallbackListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onPaymentResult()
  {
    fragment.headerView.reloadAdAndRefresh();
  }
}
