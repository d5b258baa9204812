/*
 * Sends every click straight to DownloadTaskCardHolder.onPlayClick for the bound card holder,
 * whichever view raised it.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class TertiaryActionClickListener implements View.OnClickListener
{
  final DownloadTaskCardHolder holder;

  TertiaryActionClickListener(DownloadTaskCardHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View paramView)
  {
    DownloadTaskCardHolder.onPlayClick(this.holder);
  }
}
