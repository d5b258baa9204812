/*
 * Handles the response of the hot-topics request for a TopicsFragment. On success it clears the
 * adapter, shows or hides the error view depending on whether the list is empty, and then appends
 * the new items. On failure it shows the error view with a refresh button. Both paths end the
 * loading indicator and the pull-refresh state.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

import java.util.List;

import com.cyvolio.common.R;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

final class HotTopicsLoadCallback
        implements PaymentCallback {

    final TopicsFragment fragment;

    HotTopicsLoadCallback(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        List list = (List) data;
        fragment.adapter.clear();
        // An empty list sets errorType 0, which selects the first branch below and removes the
        // action button, leaving a plain no-data view.
        if (list.size() == 0) {
            fragment.errorType = 0;
            fragment.errorView.setErrorType(fragment.errorType);
            fragment.errorView.setVisibility(View.VISIBLE);
            if (fragment.errorType == 0) {
                fragment.errorView.setActionButton(null, null);
            } else if (fragment.errorType == 2) {
                fragment.errorView.setActionButton(AppContext.get()
                        .getApplicationContext().getString(R.string.refresh), new RetryClickListener(fragment));
            }
        } else {
            fragment.errorView.setVisibility(View.GONE);
        }
        fragment.adapter.addAll(list);
        fragment.loadingView.hide();
        fragment.recyclerView.refreshComplete();
    }

    @Override
    public final void onFailure(String error) {

        fragment.loadingView.hide();
        // errorType 2 makes the second branch attach a refresh button that reruns the request
        // through RetryClickListener.
        fragment.errorType = 2;
        fragment.errorView.setErrorType(fragment.errorType);
        fragment.errorView.setVisibility(View.VISIBLE);
        if (fragment.errorType == 0) {
            fragment.errorView.setActionButton(null, null);
        } else if (fragment.errorType == 2) {
            fragment.errorView.setActionButton(AppContext.get()
                            .getApplicationContext().getString(R.string.refresh),
                    new RetryClickListener(fragment));
        }
        fragment.recyclerView.refreshComplete();
    }
}
