/*
 * Choiceness callback that, once a refresh finishes, asks the fragment's touch helper to refresh
 * against the fragment's recycler view.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessCallback;

final class FollowChoicenessListener implements ChoicenessCallback {
    final FollowTabFragment fragment;

    FollowChoicenessListener(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onRefreshed() {
        this.fragment.touchHelper.refresh(this.fragment.recyclerView);
    }
}
