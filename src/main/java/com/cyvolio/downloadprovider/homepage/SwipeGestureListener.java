/*
 * Decides whether a fling is a horizontal swipe and in which direction, then notifies the
 * SwipeGestureDetector's listener if one is set.
 */
package com.cyvolio.downloadprovider.homepage;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final float maxVerticalDistance;
    final float minHorizontalDistance;
    final SwipeGestureDetector detector;

    SwipeGestureListener(SwipeGestureDetector swipeGestureDetector, float maxVerticalDistance, float minHorizontalDistance) {
        this.detector = swipeGestureDetector;
        this.maxVerticalDistance = maxVerticalDistance;
        this.minHorizontalDistance = minHorizontalDistance;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        if (motionEvent == null || motionEvent2 == null) {
            return false;
        }
        float rawY = motionEvent2.getRawY() - motionEvent.getRawY();
        float rawX = motionEvent2.getRawX() - motionEvent.getRawX();
        // Vertical travel beyond the limit rules out a swipe.
        if (Math.abs(rawY) > this.maxVerticalDistance) {
            return false;
        }
        // Horizontal travel must be at least 1.5 times the vertical; for example, dx 200 and dy
        // 100 pass, since 400 is not below 300.
        if ((Math.abs(rawX) * 2.0f) < Math.abs(rawY) * 3.0f) {
            return false;
        }
        // A left swipe needs only leftward or zero travel and a speed below -500 px/s, with no
        // minimum distance. It returns true even when no listener is set.
        if (rawX <= 0.0f && velocityX < -500.0f) {
            if (this.detector.listener != null) {
                this.detector.listener.onSwipeLeft();
            }
            return true;
        }
        // A right swipe also needs more than minHorizontalDistance of travel.
        if (rawX > this.minHorizontalDistance && velocityX > 500.0f) {
            if (this.detector.listener != null) {
                this.detector.listener.onSwipeRight();
            }
            return true;
        }
        return false;
    }
}
