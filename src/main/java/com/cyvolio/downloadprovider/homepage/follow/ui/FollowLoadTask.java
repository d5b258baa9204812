/*
 * Runnable that loads the fragment's recommendation data each time it runs, so that load can be
 * posted or scheduled.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

final class FollowLoadTask implements Runnable {
    final FollowTabFragment fragment;

    FollowLoadTask(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void run() {
        FollowTabFragment.loadRecommendData(this.fragment);
    }
}
