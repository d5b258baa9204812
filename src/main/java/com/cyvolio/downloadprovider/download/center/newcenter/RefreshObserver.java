/*
 * Forwards every emission, including null, to the fragment's onRefresh and ignores the value
 * itself.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class RefreshObserver implements Observer<Object> {
    final DLCenterActivityFragment fragment;

    RefreshObserver(DLCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        this.fragment.onRefresh();
    }
}
