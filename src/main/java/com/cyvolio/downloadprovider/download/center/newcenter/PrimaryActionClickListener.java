/*
 * Sends every click straight to DownloadTaskCardHolder.onOpenClick for the bound card holder,
 * whichever view raised it.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class PrimaryActionClickListener implements View.OnClickListener
{
  final DownloadTaskCardHolder holder;

  PrimaryActionClickListener(DownloadTaskCardHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View paramView)
  {
    DownloadTaskCardHolder.onOpenClick(this.holder);
  }
}
