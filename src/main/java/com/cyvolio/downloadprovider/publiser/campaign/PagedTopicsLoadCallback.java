/*
 * Appends another page of followed topics to the fragment's adapter and ends the load-more
 * indicator, whether the request succeeds or fails.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import java.util.List;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

final class PagedTopicsLoadCallback
        implements PaymentCallback {

    final TopicsFragment fragment;

    PagedTopicsLoadCallback(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        List list = (List) data;
        fragment.adapter.addAll(list);
        // A page shorter than 20 items is treated as the last one, so load-more is turned off: 7
        // items disables it, while 20 keeps it on.
        if (list.size() < 20) {
            fragment.recyclerView.setLoadingMoreEnabled(false);
        } else {
            fragment.recyclerView.setLoadingMoreEnabled(true);
        }
        fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public final void onFailure(String error) {
        fragment.recyclerView.loadMoreComplete();
    }
}
