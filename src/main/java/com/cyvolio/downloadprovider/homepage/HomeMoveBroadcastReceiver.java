/*
 * Turns the local broadcasts sent by HomeTouchListener into header slides. action_move_up slides
 * the header out and marks it hidden, and action_move_down slides it back and marks it shown. Both
 * actions are ignored while the header animator is disabled.
 */
package com.cyvolio.downloadprovider.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 首页广播监听，用于控制头部的上移与下移
 */
final class HomeMoveBroadcastReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeMoveBroadcastReceiver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_move_up".equals(action)) {
            HomeHeaderAnimator headerAnimator = this.fragment.headerAnimator;
            if (headerAnimator.enabled) {
                // slide(false) animates translationY to -slideDistance.
                headerAnimator.slide(false);
                headerAnimator.hidden = true;
            }
        } else if ("action_move_down".equals(action)) {
            HomeHeaderAnimator headerAnimator = this.fragment.headerAnimator;
            if (headerAnimator.enabled) {
                headerAnimator.slide(true);
                headerAnimator.hidden = false;
            }
        }
    }
}
