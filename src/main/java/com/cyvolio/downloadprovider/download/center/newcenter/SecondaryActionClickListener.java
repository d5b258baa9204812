/*
 * Sends every click straight to DownloadTaskCardHolder.onInstallClick for the bound card holder,
 * whichever view raised it.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class SecondaryActionClickListener implements View.OnClickListener
{
  final DownloadTaskCardHolder holder;

  SecondaryActionClickListener(DownloadTaskCardHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View paramView)
  {
    DownloadTaskCardHolder.onInstallClick(this.holder);
  }
}
