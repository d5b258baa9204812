package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.view.MotionEvent;
import android.view.View;

/**
 * A TouchListener that consumes every touch event so that it does not
 * reach the views underneath.
 */
final class ConsumeTouchListener implements View.OnTouchListener {

    final CinecismFragment fragment;

    ConsumeTouchListener(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @return TRUE to indicate the TouchListener has consumed the TouchEvent
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consuming every event stops touches from reaching the views beneath this overlay.
        return true;
    }
}
