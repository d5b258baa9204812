/*
 * Retry handler for the error view's refresh button. The fragment's tabType picks the request:
 * "hot" reloads hot topics, and any other value reloads followed topics.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final TopicsFragment fragment;

    RetryClickListener(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.tabType.equals("hot")) {
            fragment.loadHotTopics();
        } else {
            fragment.loadFollowTopics();
        }
    }
}
