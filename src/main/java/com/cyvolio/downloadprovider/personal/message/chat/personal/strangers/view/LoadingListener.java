/*
 * Reads activity.presenter each time an event fires instead of keeping its own reference. A
 * presenter swapped in later through setPresenter therefore receives the later refresh and
 * load-more events.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.view;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

/**
 * Forwards XRecyclerView pull-to-refresh to presenter.loadFirstPage and scroll-to-end to
 * presenter.loadNextPage.
 */
final class LoadingListener implements XRecyclerView.OnLoadListener {
    final PersonalChatStrangersActivity activity;

    LoadingListener(PersonalChatStrangersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.presenter.loadFirstPage();
    }

    @Override
    public final void onLoadMore() {
        this.activity.presenter.loadNextPage();
    }
}
