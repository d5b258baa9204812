/*
 * Fans listener that passes each of its eight events, with its argument if any, straight to the
 * same-named static method on FansReport. Follow and publisher add or remove events carry the
 * affected item or topic. removeAll, reset, refreshFans and loadMore carry nothing, so FansReport
 * alone decides what they do.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansListener;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansReport;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

final class FollowFansBridge extends FansListener {
    final FollowTabFragment fragment;

    FollowFansBridge(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void addFollow(FollowItem item) {
        FansReport.addFollow(item);
    }

    @Override
    public final void removeFollow(FollowItem item) {
        FansReport.removeFollow(item);
    }

    @Override
    public final void addPublisher(TopicInfo info) {
        FansReport.addPublisher(info);
    }

    @Override
    public final void removePublisher(TopicInfo info) {
        FansReport.removePublisher(info);
    }

    @Override
    public final void removeAll() {
        FansReport.removeAll();
    }

    @Override
    public final void reset() {
        FansReport.reset();
    }

    @Override
    public final void refreshFans() {
        FansReport.refreshFans();
    }

    @Override
    public final void loadMore() {
        FansReport.loadMore();
    }
}
