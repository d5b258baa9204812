/*
 * Watches raw touches on the main tab screen and broadcasts action_move_up or action_move_down so
 * that HomeMoveBroadcastReceiver slides the home header. It returns false in every path, so no
 * event is consumed. It does nothing while the header animator is disabled or animating, or while
 * a logged-in user is pressing the search float window.
 */
package com.cyvolio.downloadprovider.homepage;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.search.floatwindow.SearchFloatWindowManager;

/**
 * 首页触摸事件触发滑动
 */
final class HomeTouchListener implements MainTabActivity.TouchListener {
    final HomeFragment fragment;

    HomeTouchListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final boolean onTouch(MotionEvent motionEvent) {
        try {
            HomeHeaderAnimator homeHeaderAnimator = this.fragment.headerAnimator;
            if (!homeHeaderAnimator.enabled) {
                return false;
            }
            if (!homeHeaderAnimator.animating) {
                if (!SearchFloatWindowManager.isLoggedIn() || !SearchFloatWindowManager.getInstance().isWindowPressed()) {
                    Object movingDown;
                    int action = motionEvent.getAction();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    switch (action) {
                        // ACTION_DOWN only records the starting point.
                        case 0:
                            homeHeaderAnimator.downY = y;
                            homeHeaderAnimator.downX = x;
                            return false;
                        case 2:
                            // The stored point is updated on every move, so each delta is measured
                            // from the previous event; a slow drag made of many small steps may
                            // never pass 8 px.
                            float abs = Math.abs(y - homeHeaderAnimator.downY);
                            float abs2 = Math.abs(x - homeHeaderAnimator.downX);
                            if (y > homeHeaderAnimator.downY) {
                                // movingDown is non-null when the finger moved down the screen,
                                // meaning y grew.
                                movingDown = 1;
                            } else {
                                movingDown = null;
                            }
                            homeHeaderAnimator.downY = y;
                            homeHeaderAnimator.downX = x;
                            Object shouldMoveUp;
                            // A hide needs a step of more than 8 px vertically and less than 8 px
                            // horizontally, with the header shown and the finger moving up. For
                            // example, y going from 500 to 488 while x moves 3 px gives 12 > 8 and
                            // sends action_move_up.
                            if (abs2 >= 8.0f || abs <= 8.0f || homeHeaderAnimator.hidden || movingDown != null) {
                                shouldMoveUp = null;
                            } else {
                                shouldMoveUp = 1;
                            }
                            Object shouldMoveDown;
                            if (abs2 >= 8.0f || abs <= 8.0f || !homeHeaderAnimator.hidden || movingDown == null) {
                                shouldMoveDown = null;
                            } else {
                                shouldMoveDown = 1;
                            }
                            Intent intent;
                            if (shouldMoveUp != null) {
                                intent = new Intent("action_move_up");
                                LocalBroadcastManager.getInstance(homeHeaderAnimator.activity).sendBroadcast(intent);
                            } else if (shouldMoveDown != null) {
                                intent = new Intent("action_move_down");
                                LocalBroadcastManager.getInstance(homeHeaderAnimator.activity).sendBroadcast(intent);
                            } else {
                                return false;
                            }
                            // hidden is flipped here right after sending, and the receiver also
                            // assigns it when it handles the broadcast.
                            homeHeaderAnimator.hidden = !homeHeaderAnimator.hidden;
                            return false;
                        default:
                            return false;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
