/*
 * Forwards a click on the list-operation view to the fragment's showMoreMenu, which does all the
 * work; the clicked view is ignored.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class ListOperationClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  ListOperationClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    DLCenterActivityFragment.showMoreMenu(fragment);
  }
}
