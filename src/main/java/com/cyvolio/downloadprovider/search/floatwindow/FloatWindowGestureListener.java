package com.cyvolio.downloadprovider.search.floatwindow;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FloatWindowGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BaseFloatWindow window;

    FloatWindowGestureListener(BaseFloatWindow window) {
        this.window = window;
    }

    /**
     * A confirmed single tap clicks only if the touch never moved past the drag threshold;
     * returning true consumes the tap either way.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (window.clickListener != null && !window.moved) {
            window.clickListener.onClick(window);
        }
        return true;
    }
}
