/*
 * Runs about a second after a successful follow-all to refill the group with users still to
 * follow. It copies up to four unfollowed items into the first slots of shownItems, then rebinds
 * each item view to the matching shown item. If nothing is unfollowed, shownItems and the views
 * stay as they are.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;

import java.util.List;

final class FollowRefreshTask implements Runnable {
    final FollowAllPaymentCallback callback;

    FollowRefreshTask(FollowAllPaymentCallback followAllPaymentCallback) {
        this.callback = followAllPaymentCallback;
    }

    @Override
    public final void run() {
        FollowGroup followGroup = this.callback.group;
        List unfollowed = followGroup.getUnfollowedItems();
        boolean replaced = false;
        if (!unfollowed.isEmpty()) {
            replaced = true;
            // Four matches the number of item views; e.g. with two unfollowed items, slots 0 and 1
            // change and slots 2 and 3 keep their old, now followed, users.
            for (int i = 0; i < Math.min(unfollowed.size(), 4); i++) {
                FollowItem followItem = (FollowItem) unfollowed.get(i);
                followGroup.shownItems.set(i, followItem);
            }
        }
        if (replaced) {
            List shownItems = this.callback.group.getShownItems();
            int i2 = 0;
            // Indexes the four-element itemViews array by shown position, so shownItems must hold
            // at most four entries here.
            while (i2 < shownItems.size()) {
                this.callback.groupView.itemViews[i2].bind((FollowItem) shownItems.get(i2));
                i2++;
            }
        }
    }
}
