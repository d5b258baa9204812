/*
 * When a refresh completes, asks the fragment's feed helper to update against its recycler view,
 * so the helper works from the refreshed list.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessCallback;

final class PublishRefreshCallback implements ChoicenessCallback {
    final HistoryPublishItemFragment fragment;

    PublishRefreshCallback(HistoryPublishItemFragment historyPublishItemFragment) {
        this.fragment = historyPublishItemFragment;
    }

    @Override
    public final void onRefreshed() {
        this.fragment.feedHelper.update(this.fragment.recyclerView);
    }
}
