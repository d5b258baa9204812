/*
 * Turns gestures on an AnchorLineView into anchor hits. A tap or long press hits the first anchor,
 * in ascending SparseArray key order, whose x lies within 30 px of the touch after toViewX maps it
 * to pixels. A tap also moves the view's progress to that anchor's key. Both gestures report the
 * key, or 0 when nothing is hit, together with a hit flag to the view's listener.
 */
package com.cyvolio.downloadprovider.download.player.anchor.widget;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class AnchorLineGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AnchorLineView lineView;

    AnchorLineGestureListener(AnchorLineView lineView) {
        this.lineView = lineView;
    }

    /**
     * Takes the touch from its down event on, so that the rest of the gesture comes here.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        boolean isInPoint = false;
        int position = 0;
        int count = lineView.anchorPoints.size();
        PointF itemPointF;
        // Stops at the first match rather than the nearest one. With a 300 px width, anchors at 10
        // and 12 map to 30 and 36 px, so a tap at 40 px picks the first anchor even though the
        // second is closer.
        for (int i = 0; i < count; i++) {
            itemPointF = lineView.anchorPoints.valueAt(i);
            if (Math.abs(lineView.toViewX(itemPointF.x) - e.getX()) <=
                    30) {
                isInPoint = true;
                position = lineView.anchorPoints.keyAt(i);
                lineView.setProgress(position);
                break;
            }
        }
        if (lineView.lineListener != null) {
            // The listener is told about misses too, with position 0, so it must check the flag
            // because key 0 can also be a real anchor.
            lineView.lineListener.onPointTapped(position, isInPoint);
        }
        // Reports the tap as consumed only when an anchor was hit.
        return isInPoint;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        int position = 0;
        boolean selectKey = false;
        int count = lineView.anchorPoints.size();
        PointF itemPointF;
        for (int i = 0; i < count; i++) {
            itemPointF = lineView.anchorPoints.valueAt(i);
            if (Math.abs(lineView.toViewX(itemPointF.x) - e.getX()) <=
                    30) {
                selectKey = true;
                position = lineView.anchorPoints.keyAt(i);
                break;
            }
        }
        if (lineView.lineListener != null) {
            lineView.lineListener.onPointLongPressed(position, selectKey);
        }
    }
}
