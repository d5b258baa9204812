/*
 * Touch listener that returns true for every event, so each touch is reported as consumed by the
 * view it is attached to.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.view.MotionEvent;
import android.view.View;

final class FollowConsumeTouchListener implements View.OnTouchListener {
    final FollowTabFragment fragment;

    FollowConsumeTouchListener(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
