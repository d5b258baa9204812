package com.cyvolio.video.home.fragment;

import android.content.Context;

/**
 * Does nothing if the presenter is gone or the fragment is detached and has no context.
 */
final class HomeUpdateRunnable implements Runnable {
    final HomeFragment fragment;

    HomeUpdateRunnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void run() {
        if (fragment.presenter == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // Loads the history bar, syncing the server history first when logged in.
        fragment.presenter.initAutoPlay(context, true);
    }
}
