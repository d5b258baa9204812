/*
 * Gives the player container an empty click handler, so clicks on it are consumed and no action is
 * taken.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class PlayerContainerClickListener
  implements View.OnClickListener
{
  final PlayerViewListener parent;

  PlayerContainerClickListener(PlayerViewListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(View view) {}
}
