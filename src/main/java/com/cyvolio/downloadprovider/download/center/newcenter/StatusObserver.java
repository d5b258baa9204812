/*
 * Hides the header's finish tip on every emission, whatever the value; headerView is read
 * directly, so it must exist by the first emission.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class StatusObserver implements Observer<Object> {
    final DLCenterActivityFragment fragment;

    StatusObserver(DLCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        this.fragment.headerView.hideFinishTip();
    }
}
