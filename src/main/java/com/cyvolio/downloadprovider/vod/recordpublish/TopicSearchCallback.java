/*
 * Receives topic search results: a non-empty result is appended to the activity's topic list and
 * the adapter is refreshed, while an empty result changes nothing.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchError;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchItem;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchListener;

import java.util.List;

final class TopicSearchCallback implements TopicSearchListener {
    final VodPlayerTopicSelectActivity activity;

    TopicSearchCallback(VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity) {
        this.activity = vodPlayerTopicSelectActivity;
    }

    @Override
    public final void onSuccess(List<TopicSearchItem> result) {
        if (result.size() <= 0) {
            return;
        }
        this.activity.topics.addAll(result);
        this.activity.topicAdapter.notifyDataSetChanged();
        if (this.activity.searchEdit != null) {
            int selStart = this.activity.searchEdit.getSelectionStart();
            int selEnd = this.activity.searchEdit.getSelectionEnd();
            // Sets the field to a string copy of its own text, reading the selection before and
            // restoring it after because setText does not keep it; the saved positions stay valid
            // because the text length is unchanged.
            this.activity.searchEdit.setText("" + ((Object) this.activity.searchEdit.getText()));
            this.activity.searchEdit.setSelection(selStart, selEnd);
        }
    }

    @Override
    public final void onError(TopicSearchError error) {
        new StringBuilder("request fail for errorcode=").append(error.code);
    }
}
