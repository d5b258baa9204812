/*
 * Receives single-tap events from the layout's GestureDetector and forwards them to the
 * SimpleOnGestureListener stored on the ClickableRelativeLayout, if one is set.
 */
package com.cyvolio.common.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {

    ClickGestureListener(ClickableRelativeLayout layout) {
        this.layout = layout;
    }

    final ClickableRelativeLayout layout;

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (layout.gestureListener != null) {
            layout.gestureListener.onSingleTapUp(e);
        }
        // Returns true even when no listener is set, which tells the detector that the tap was
        // handled.
        return true;
    }
}
