/*
 * Feed callback that, once a refresh completes, has the fragment's player manager check the
 * fragment's recycler view for an item to auto-play.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessCallback;

final class FeedRefreshListener implements ChoicenessCallback {

    final HomeChoicenessFragment fragment;

    FeedRefreshListener(HomeChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshed() {
        fragment.playerManager.checkAutoPlay(fragment.recyclerView);
    }
}
