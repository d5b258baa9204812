/*
 * Reacts to a back-press signal from observed data. A true value forwards the press to the host
 * activity in activity mode, or otherwise leaves edit mode; false and null values do nothing.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class BackPressObserver implements Observer<Boolean> {
    final DLCenterActivityFragment fragment;

    BackPressObserver(DLCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Boolean b) {
        if (b != null && b) {
            // Activity mode takes priority: the return means edit mode is never exited on this
            // path.
            if (fragment.isActivityMode) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                return;
            }
            if (fragment.inEditMode) {
                fragment.exitEditMode();
            }
        }
    }
}
