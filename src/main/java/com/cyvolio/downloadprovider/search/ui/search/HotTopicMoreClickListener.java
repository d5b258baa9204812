/*
 * Opens the expanded hot-topic screen from the search content fragment's "more" control and
 * reports the click under the search activity's static source page.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.view.View;

import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.headerview.hottopic.more.ExpendHotTopicActivity;

final class HotTopicMoreClickListener implements View.OnClickListener {
    final SearchContentFragment owner;

    HotTopicMoreClickListener(SearchContentFragment searchContentFragment) {
        owner = searchContentFragment;
    }

    @Override
    public final void onClick(View v) {
        // getContext() is null while the fragment is detached, so in that case neither the launch
        // nor the report happens.
        if (owner.getContext() != null) {
            ExpendHotTopicActivity.start(owner.getContext());
            SearchReporter.reportClick(SearchOperateActivity.sourcePage, "hottag", "more");
        }
    }
}
