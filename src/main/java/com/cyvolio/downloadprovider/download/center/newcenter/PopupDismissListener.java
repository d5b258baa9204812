/*
 * Forwards the dismissal of a popup window to the fragment's onMenuDismissed.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.widget.PopupWindow;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final DLCenterActivityFragment fragment;

  PopupDismissListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismiss()
  {
    DLCenterActivityFragment.onMenuDismissed(fragment);
  }
}
