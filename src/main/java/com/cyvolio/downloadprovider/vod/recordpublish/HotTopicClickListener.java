/*
 * Handles a pick from the hot topic list by selecting it in the activity with the item's taskName
 * and pageTotal, then reporting it under the "hot" label with the name URL-encoded.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.view.inputmethod.InputMethodManager;

import com.zenriro.common.encrypt.URLCoder;
import com.cyvolio.downloadprovider.util.ReportUtil;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchItem;

final class HotTopicClickListener implements TopicAdapter.OnTopicSelectedListener {
    final VodPlayerTopicSelectActivity activity;

    HotTopicClickListener(VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity) {
        this.activity = vodPlayerTopicSelectActivity;
    }

    @Override
    public final void onTopicSelected(TopicSearchItem topic) {
        // searchFocused is set by SearchFocusChangeListener; the keyboard is toggled only while
        // the field has focus, because toggling would otherwise open it instead of closing it.
        if (this.activity.searchFocused) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(0, 2);
        }
        String searchText = topic.taskName;
        this.activity.selectTopic(searchText, topic.pageTotal);
        ReportUtil.report(VodPlayerTopicSelectActivity.reportPage, VodPlayerTopicSelectActivity.reportSource, "hot", URLCoder.encode(searchText, null));
    }
}
