/*
 * Forwards topic list events from a TopicsFragment to TagReporter, passing the fragment's type so
 * that show, click and exposure reports are attributed to the right tab.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.downloadprovider.publiser.campaign.topic.TagReporter;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicListCallback;

final class TopicActionsHandler extends TopicListCallback {

    final TopicsFragment fragment;

    TopicActionsHandler(TopicsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onLoadStart() {
        TagReporter.reportShow(fragment.type);
    }


    @Override
    public final void onItemClick(TopicInfo topicInfo) {
        TagReporter.reportClick(fragment.type, topicInfo);
    }


    @Override
    public final void onItemUpdated(boolean needReportShow, TopicInfo topicInfo) {
        TagReporter.recordExposure(needReportShow, topicInfo, fragment.type);
    }


    @Override
    public final void onRefresh() {
        TagReporter.clearReported();
    }


    @Override
    public final void onLoadFinished() {
        TagReporter.reportListShow();
    }


    @Override
    public final void onError() {
        TagReporter.reportTabShow(fragment.type);
    }
}
