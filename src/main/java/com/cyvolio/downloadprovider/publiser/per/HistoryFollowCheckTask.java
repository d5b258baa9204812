/*
 * Delayed step posted by HistoryLoginCallback after a login result; it reads the follow state from
 * FollowManager2 when it runs, not when it was posted.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;

final class HistoryFollowCheckTask implements Runnable {
    final HistoryLoginCallback callback;

    HistoryFollowCheckTask(HistoryLoginCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // After login, follow the user only if not already followed
        if (!FollowManager2.getInstance().isFollowing(this.callback.fragment.userId)) {
            this.callback.fragment.followPublisher();
        }
    }
}
