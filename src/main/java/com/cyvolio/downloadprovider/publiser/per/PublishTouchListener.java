/*
 * Touch listener for HistoryPublishItemFragment that never consumes events. Returning false lets
 * the view's own touch handling run as usual.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.MotionEvent;
import android.view.View;

final class PublishTouchListener implements View.OnTouchListener {
    final HistoryPublishItemFragment fragment;

    PublishTouchListener(HistoryPublishItemFragment historyPublishItemFragment) {
        this.fragment = historyPublishItemFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
