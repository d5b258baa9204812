/*
 * Binds the download-center fragment to a CountdownHelper callback; this class adds no callback
 * methods of its own.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.member.payment.activity.countdown.CountdownHelper;

final class CountdownListener
  implements CountdownHelper.CountdownCallback
{
  final DLCenterActivityFragment fragment;

  CountdownListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
}
