/*
 * Applies the result of one page request to the history fragment's list, loading views and paging
 * state. The fragment's cursor is the paging key. A cursor of 0 means nothing has loaded yet. Each
 * non-empty page moves the cursor to its last item's cursor, so the next loadData continues from
 * there.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.per.model.PersonalFeedInfo;

import java.util.List;

final class HistoryFeedLoadCallback implements PaymentBaseItem.PaymentResultCallback {
    final HistoryPublishItemFragment fragment;

    HistoryFeedLoadCallback(HistoryPublishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentResultCallback
    public final void onFailure(String str) {
        HistoryPublishItemFragment.onLoadFinished(this.fragment);
        this.fragment.recyclerView.loadMoreComplete();
        // Only a first-page failure replaces the list with the error view; later failures keep the
        // items already loaded.
        if (this.fragment.cursor == 0) {
            this.fragment.loadingView.hide();
            this.fragment.showErrorView();
        }
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentResultCallback
    public final void onSuccess(Object obj, Object obj2) {
        // The casts throw ClassCastException if the API delivers other types.
        Integer num = (Integer) obj;
        List<PersonalFeedInfo> list = (List) obj2;
        HistoryPublishItemFragment.onLoadFinished(this.fragment);
        this.fragment.loadingView.hide();
        this.fragment.progressLayout.setVisibility(8);
        this.fragment.recyclerView.isLoadingData = false;
        this.fragment.totalCount = num;
        // An empty page turns off load-more; the empty view and count report appear only if the
        // adapter holds nothing.
        if (list == null || list.isEmpty()) {
            this.fragment.recyclerView.setLoadingMoreEnabled(false);
            if (this.fragment.adapter.getItemCount() == 0) {
                this.fragment.showEmptyView();
                this.fragment.countCallback.onCountLoaded(num);
                return;
            }
            return;
        }
        // First page: put the header item on top of an empty list
        if (this.fragment.cursor == 0 && this.fragment.headerItem != null && this.fragment.adapter.getItemCount() == 0) {
            this.fragment.adapter.addItem(0, this.fragment.headerItem);
        }
        this.fragment.adapter.addItems(HistoryPublishItemFragment.toPersonalItems(this.fragment, list));
        this.fragment.adapter.notifyDataSetChanged();
        // These cursor == 0 checks must stay before the cursor moves below, or the first page's
        // count would never be reported.
        if (this.fragment.cursor == 0 && this.fragment.countCallback != null) {
            this.fragment.countCallback.onCountLoaded(num);
        }
        // Example: items with cursors 50, 40 and 30 leave the cursor at 30.
        this.fragment.cursor = list.get(list.size() - 1).getCursor();
    }
}
