/*
 * Touch listener set on the fragment's loading view; returning true consumes every touch, so views
 * beneath it get no input while loading shows.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final CollectionAndHistoryFragment fragment;

    ConsumeTouchListener(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
