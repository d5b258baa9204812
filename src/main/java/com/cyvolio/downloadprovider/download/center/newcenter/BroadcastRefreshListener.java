/*
 * Reacts to a broadcast delivered through BroadcastCenter by asking the download-center fragment
 * to reload its data. The intent's contents are ignored, so every broadcast it is registered for
 * triggers the same refresh.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Intent;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

final class BroadcastRefreshListener
  implements BroadcastCenter.BroadcastReceiverCallback
{
  final DLCenterActivityFragment fragment;

  BroadcastRefreshListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onReceive(Intent intent)
  {
    DLCenterActivityFragment fragment = this.fragment;
    BrothersApplication.getInstance();
    fragment.refreshData();
  }
}
