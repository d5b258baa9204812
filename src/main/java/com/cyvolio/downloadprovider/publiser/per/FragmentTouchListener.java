/*
 * Touch listener for the history fragment that never consumes events. onTouch always returns
 * false, so every touch passes on to the view's normal handling.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.MotionEvent;
import android.view.View;

final class FragmentTouchListener implements View.OnTouchListener {
    final HistoryDynamicItemFragment fragment;

    FragmentTouchListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
