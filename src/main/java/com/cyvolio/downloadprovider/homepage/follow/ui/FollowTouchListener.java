package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.view.MotionEvent;
import android.view.View;

final class FollowTouchListener implements View.OnTouchListener {
    final FollowTabFragment fragment;

    FollowTouchListener(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.fragment.touchHelper.onTouchEvent(event);
        return false;
    }
}
