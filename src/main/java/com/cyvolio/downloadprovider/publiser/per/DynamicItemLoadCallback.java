/*
 * Handles a page of dynamic feed items loaded for HistoryDynamicItemFragment, where the first
 * result argument is the total count and the second is the page of items. On success it hides the
 * loading and error views, appends the items, picks the first dynamic to show when the list was
 * empty, and moves the fragment's cursor to the last item's cursor. On failure it stops the
 * refresh and load-more indicators and shows the error view.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.per.dynamic.DynamicManager;
import com.cyvolio.downloadprovider.publiser.per.model.PersonalFeedInfo;

import java.util.List;

final class DynamicItemLoadCallback implements PaymentBaseItem.PaymentResultCallback {
    final HistoryDynamicItemFragment fragment;

    DynamicItemLoadCallback(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final void onSuccess(Object obj, Object obj2) {
        Integer count = (Integer) obj;
        List list = (List) obj2;
        HistoryDynamicItemFragment.onLoadFinished(this.fragment);
        this.fragment.loadingView.hide();
        this.fragment.errorView.setVisibility(4);
        this.fragment.recyclerView.isLoadingData = false;
        this.fragment.recyclerView.onLoadSuccess();
        this.fragment.totalCount = count;
        // Read before addItems, so it tells whether this page is the first content shown.
        boolean wasEmpty = this.fragment.adapter.getItemCount() == 0;
        this.fragment.adapter.addItems(HistoryDynamicItemFragment.toPersonalItems(this.fragment, list));
        if (wasEmpty) {
            DynamicManager instance = DynamicManager.DynamicManagerHolder.getInstance();
            HistoryDynamicItemFragment.showDynamic(this.fragment,
                    instance.dynamics.isEmpty() ? null : instance.dynamics.get(0));
        }
        // An empty page ends paging. Load-more is turned off, the empty view appears only when the
        // adapter still has no items, and the cursor stays where it was.
        if (list == null || list.isEmpty()) {
            this.fragment.recyclerView.setLoadingMoreEnabled(false);
            if (this.fragment.adapter.getItemCount() == 0) {
                this.fragment.showEmptyView();
            }
            return;
        }
        // Only a load that starts from cursor 0 reports the total count, and this runs before the
        // cursor is moved.
        if (this.fragment.cursor == 0L && this.fragment.loadListener != null) {
            this.fragment.loadListener.onLoaded(count.intValue());
        }
        this.fragment.cursor = ((PersonalFeedInfo) list.get(list.size() - 1)).getCursor();
    }

    @Override
    public final void onFailure(String str) {
        HistoryDynamicItemFragment.onLoadFinished(this.fragment);
        this.fragment.recyclerView.loadMoreComplete();
        this.fragment.recyclerView.refreshComplete();
        this.fragment.loadingView.hide();
        this.fragment.showErrorView();
        if (this.fragment.loadListener != null) {
            this.fragment.loadListener.onLoadFailed();
        }
    }
}
