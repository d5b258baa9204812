/*
 * Feeds every touch on the view to the fragment's touchHelper; returning false leaves the event
 * unconsumed, so the view still scrolls and clicks as normal.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.MotionEvent;
import android.view.View;

final class HistoryTouchListener implements View.OnTouchListener {
    final HistoryPublishItemFragment fragment;

    HistoryTouchListener(HistoryPublishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.touchHelper.onTouchEvent(motionEvent);
        return false;
    }
}
