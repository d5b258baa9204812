/*
 * Passes touch events to a platform GestureDetector, whose SwipeGestureListener turns horizontal
 * flings into onSwipeLeft or onSwipeRight calls on the given listener.
 */
package com.cyvolio.downloadprovider.homepage;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureDetector {
    SwipeListener listener;
    private GestureDetector detector;

    public SwipeGestureDetector(Activity activity, SwipeListener swipeListener) {
        this.listener = swipeListener;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The limits scale with the screen: on a 1080x1920 display, vertical travel may be at most
        // 288 px, and a right swipe needs more than 129.6 px.
        this.detector = new GestureDetector(activity, new SwipeGestureListener(this, ((float) displayMetrics.heightPixels) * 0.15f, ((float) displayMetrics.widthPixels) * 0.12f));
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }

    public interface SwipeListener {
        void onSwipeRight();

        void onSwipeLeft();
    }
}
