package com.cyvolio.downloadprovider.vod.recordpublish;

import android.view.View;

/**
 * A tap on a topic row: hands the row's topic to the adapter's listener.
 */
final class TopicItemClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    TopicItemClickListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null && position >= 0 && position < adapter.topics.size()) {
            adapter.listener.onTopicSelected(adapter.topics.get(position));
        }
    }
}
