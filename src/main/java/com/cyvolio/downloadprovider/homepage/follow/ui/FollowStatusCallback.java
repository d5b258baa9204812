/*
 * Follow-change callback that, on success, prunes feed rows whose publisher is no longer followed.
 * If no feeds remain, it marks the list empty, clears the manager's cache and sets the fragment's
 * list state: 3 when the follow list is non-empty, else 2. Otherwise it records the first and last
 * remaining feed ids and caches the leading feeds through the manager's executor. The fragment's
 * list is redrawn whether or not the change succeeded.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.homepage.follow.FeedCacheTask;
import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.BindData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FollowStatusCallback implements FollowCallback {
    final FollowTabFragment fragment;

    FollowStatusCallback(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onFollowChanged(boolean succeed, List<String> list) {
        if (succeed) {
            FollowListModel listModel = this.fragment.listModel;
            FollowManager2 followManager = FollowManager2.getInstance();
            // Drop feeds of publishers that are no longer followed
            Iterator it = listModel.feedItems.iterator();
            while (it.hasNext()) {
                BindData bindData = (BindData) it.next();
                // Only type 5 rows hold a FollowFeed; rows of any other type are never removed.
                if (bindData.type == 5 && !followManager.isFollowing(((FollowFeed) bindData.data).getPublisherId())) {
                    it.remove();
                }
            }
            boolean z = false;
            if (listModel.feedItems.isEmpty()) {
                listModel.status = 3;
                followManager.clearCache();
                z = true;
            } else {
                // Ids come from the first and last rows left after pruning.
                followManager.firstItemId = ((FollowFeed) ((BindData) listModel.feedItems.get(0)).data).id;
                FollowManager2 followManager2 = followManager;
                followManager2.lastItemId = ((FollowFeed) ((BindData) listModel.feedItems.get(listModel.feedItems.size() - 1)).data).id;
                // Hand at most the first 8 feeds over; fewer than 2 are passed as an empty list
                int min = Math.min(listModel.feedItems.size(), 8);
                List<FollowFeed> items = new ArrayList();
                for (int i = 0; i < min; i++) {
                    items.add((FollowFeed) ((BindData) listModel.feedItems.get(i)).data);
                }
                if (items.size() < 2) {
                    items.clear();
                }
                // The task gets a freshly built list, so later edits to feedItems do not change
                // what it caches.
                FollowManager2.execute(new FeedCacheTask(followManager2, items));
            }
            if (z) {
                // Chooses the state from the manager's current follow list, not from the ids
                // passed in.
                FollowTabFragment.setListState(this.fragment, !FollowManager2.getInstance().followList.isEmpty() ? 3 : 2);
            }
        }
        this.fragment.refreshView.refreshItems();
    }
}
