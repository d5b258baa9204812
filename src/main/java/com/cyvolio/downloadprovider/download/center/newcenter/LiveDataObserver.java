/*
 * Refreshes the fragment's adapter each time the observed LiveData emits, ignoring the emitted
 * value. Emissions that arrive while the adapter field is null are skipped.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class LiveDataObserver
  implements Observer
{
  final DLCenterActivityFragment fragment;

  LiveDataObserver(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onChanged(@Nullable Object value)
  {
    if (fragment.adapter != null) {
      fragment.adapter.refresh();
    }
  }
}
