/*
 * Drives dragging of a float window from raw touch events: down records the start point and calls
 * onPressed, move repositions the view by translation within the parent's bounds, and up or cancel
 * calls onReleased and animates the view to the nearer side. Every event is then fed to the
 * window's gesture detector, and returning true keeps the view from handling touches itself.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.lite.R;

final class FloatWindowTouchListener implements View.OnTouchListener {
    final BaseFloatWindow window;

    float touchStartX;
    float touchStartY;
    float startTranslationX;
    float startTranslationY;

    FloatWindowTouchListener(BaseFloatWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                window.moved = false;
                window.touching = true;
                window.onPressed();
                // Finger offset inside the view; subtracting it from raw screen coordinates later
                // gives the view's new top-left.
                touchStartX = event.getX();
                touchStartY = event.getY();
                startTranslationX = window.getTranslationX();
                startTranslationY = window.getTranslationY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                window.touching = false;
                window.onReleased();
                float currenX = window.getTranslationX();
                ObjectAnimator animator;
                // Snap to whichever screen edge the window's center is closer to
                if (currenX + window.getWidth() / 2 >= ScreenUtil.getScreenWidth() /2) {
                    float fromTranslationX = window.getTranslationX();
                    float leftMargin = window.getContext().getResources().getDimension(R.dimen.float_window_margin_left);
                    float rightTrainslationX = window.getContext().getResources().getDimension(R.dimen.search_float_window_total_side);
                    // Right-side target is the screen width less the left-margin dimension and the
                    // full window side, so the same margin is left as the gap on the right.
                    int toTrans = (int) (ScreenUtil.getScreenWidth() -
                            leftMargin -
                            rightTrainslationX);
                    String brandInfo = " toRight: " + " from " + " " + fromTranslationX + "  toTrans: " + "  " + toTrans;
                    animator = ObjectAnimator.ofFloat(window, "translationX",
                             fromTranslationX, toTrans);
                    animator.setDuration(200);
                    animator.start();
                } else {
                    float fromTranslationX = window.getTranslationX();
                    int toTrans = (int) window.getContext().getResources().getDimension(R.dimen.float_window_margin_left);
                    String brandInfo = " to Left： from " + " " + fromTranslationX + "  toTrans: " + "  " + toTrans;

                    animator = ObjectAnimator.ofFloat(window, "translationX", fromTranslationX, toTrans);
                    animator.setDuration(200);
                    animator.start();
                }
                // Only a gesture that crossed the move threshold counts as a drag.
                if (window.moved) {
                    window.onDragEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup parent = (ViewGroup) window.getParent();

                // New translation is the raw finger position minus the initial in-view offset,
                // truncated to whole pixels.
                int xTrans = (int) (x - touchStartX);
                int yTrans = (int) (y - touchStartY);

                // More than 10 pixels from the start translation on either axis marks a drag; a
                // start translation of 100, in-view offset 20 and raw x 135 gives 115, a
                // difference of 15.
                float xDiff = Math.abs(startTranslationX - xTrans);
                float yDiff = Math.abs(startTranslationY - yTrans);
                if (xDiff > 10 || yDiff > 10) {
                    window.moved = true;
                }
                // Clamp x to 0 through parent width minus window width, and y from the status bar
                // height to the parent height minus window and navigation bar heights; the cast
                // below needs the window's context to be an Activity.
                if (xTrans < 0) {
                    xTrans = 0;
                }
                int xMax = parent.getWidth() - window.getWidth();
                if (xTrans > xMax) {
                    xTrans = xMax;
                }
                if (yTrans < window.statusBarHeight) {
                    yTrans = window.statusBarHeight;
                }
                int yMax = parent.getHeight() - window.getHeight() - ScreenUtil.getNavigationBarHeight((Activity) window.getContext());
                if (yTrans > yMax) {
                    yTrans = yMax;
                }
                window.setTranslationX(xTrans);
                window.setTranslationY(yTrans);

                break;
        }
        window.gestureDetector.onTouchEvent(event);
        return true;
    }
}
