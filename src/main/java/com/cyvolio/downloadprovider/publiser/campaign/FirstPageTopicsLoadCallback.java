/*
 * Handles the result of the first-page request for followed topics in a TopicsFragment. On success
 * it replaces the adapter contents; on either outcome it updates the error view, the loading view
 * and the pull-refresh state. The fragment's errorType field is written here and then read back to
 * choose the error view's action button.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

import java.util.List;

import com.cyvolio.common.R;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

final class FirstPageTopicsLoadCallback
        implements PaymentCallback {

    final TopicsFragment fragment;

    FirstPageTopicsLoadCallback(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        // The payload is cast to a raw List, so a payload of any other type throws
        // ClassCastException here.
        List list = (List) data;
        fragment.adapter.clear();
        fragment.adapter.addAll(list);
        // An empty page shows the error view in its no-data mode: errorType 0 takes the first
        // branch below, so the action button is cleared rather than given a refresh handler.
        if (list.size() == 0) {
            fragment.errorType = 0;
            fragment.errorView.setErrorType(fragment.errorType);
            fragment.errorView.setVisibility(View.VISIBLE);
            if (fragment.errorType == 0) {
                fragment.errorView.setActionButton(null, null);
            } else if (fragment.errorType == 2) {
                fragment.errorView.setActionButton(AppContext.get()
                                .getApplicationContext().getString(R.string.refresh),
                        new RetryClickListener(fragment));
            }
        } else {
            fragment.errorView.setVisibility(View.GONE);
        }
        fragment.loadingView.hide();
        fragment.recyclerView.refreshComplete();
    }

    @Override
    public final void onFailure(String error) {
        fragment.loadingView.hide();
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
