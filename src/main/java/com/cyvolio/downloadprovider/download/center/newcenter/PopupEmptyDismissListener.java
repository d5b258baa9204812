/*
 * A popup dismiss listener whose onDismiss takes no action.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.widget.PopupWindow;

final class PopupEmptyDismissListener
  implements PopupWindow.OnDismissListener
{
  final DLCenterActivityFragment fragment;

  PopupEmptyDismissListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismiss() {}
}
