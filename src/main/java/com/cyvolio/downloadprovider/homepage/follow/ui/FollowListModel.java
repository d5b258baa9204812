/*
 * Holds the follow tab's list content as BindData rows tagged by type. Feed rows (5) go in
 * feedItems, and a header (7) followed by group rows (9) goes in recommendItems. Detail (1) and
 * topic (13) rows are put into visibleItems by the add methods. Feeds are either appended at the
 * end or, through updateItems, prepended after an optional clear. Recommended groups are replaced
 * only when a non-empty list arrives. status starts at 2, or 1 when no user is logged in.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowDetailData;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.BindData;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FollowListModel {
    private FollowDetailData detailHolder = new FollowDetailData();
    /**
     * One shared detail row; addFollowDetails refills its holder instead of building a new row.
     */
    private BindData detailItem = new BindData(1, detailHolder);
    BindData footerItem = new BindData(6);
    final List<BindData> feedItems = new LinkedList();
    final List<BindData> recommendItems = new ArrayList();
    int status = 2;
    private List<TopicInfo> topicList = new ArrayList();
    /**
     * Starts out wrapping the empty topicList; addTopicUpdates swaps in the manager's list.
     */
    private BindData topicItem = new BindData(13, this.topicList);
    final List<BindData> visibleItems = new ArrayList();

    public FollowListModel() {
        if (!LoginHelper.isLoggedIn()) {
            this.status = 1;
        }
    }

    public final void appendItems(List<FollowFeed> feeds) {
        for (FollowFeed feed : feeds) {
            this.feedItems.add(new BindData(5, feed));
        }
    }

    /**
     * Example: feeds [a,b] with reset false on feedItems [x] gives [a,b,x]; batch order is kept
     * because the whole batch is inserted at index 0 in one addAll.
     */
    public final void updateItems(List<FollowFeed> feeds, boolean reset) {
        if (reset) {
            this.feedItems.clear();
        }
        // Null or empty feeds still honor reset, so updateItems(null, true) just clears the feed
        // rows.
        if (feeds != null && !feeds.isEmpty()) {
            List<BindData> temp = new ArrayList();
            for (FollowFeed feedItem : feeds) {
                temp.add(new BindData(5, feedItem));
            }
            this.feedItems.addAll(0, temp);
        }
    }

    public final boolean isTopicsEmpty() {
        return this.visibleItems.isEmpty();
    }

    public final void setRecommendItems(List<FollowGroup> groups) {
        // A null or empty list leaves the previous recommendations in place rather than clearing
        // them.
        if (groups != null && groups.size() != 0) {
            this.recommendItems.clear();
            this.recommendItems.add(new BindData(7));
            for (FollowGroup group : groups) {
                this.recommendItems.add(new BindData(9, group));
            }
        }
    }

    public final boolean isFeedEmpty() {
        return this.feedItems.isEmpty();
    }

    public final void clearFeeds() {
        this.feedItems.clear();
    }

    final void addTopicUpdates() {
        new StringBuilder("getFollowUpdateTopicList()  ").append(Collections.unmodifiableList(FollowManager2.getInstance().followUpdateTopics).size());
        // Only a non-empty update list adds the topic row; each call that passes appends the same
        // shared row object again.
        if (Collections.unmodifiableList(FollowManager2.getInstance().followUpdateTopics).size() > 0) {
            // Stores a read-only view of the manager's list, so later changes to that list show
            // through the row.
            this.topicItem.data = Collections.unmodifiableList(FollowManager2.getInstance().followUpdateTopics);
            this.visibleItems.add(this.topicItem);
        }
    }

    final void addFollowDetails() {
        new StringBuilder("getFollowDetailList()  ").append(Collections.unmodifiableList(FollowManager2.getInstance().followDetails).size());
        if (Collections.unmodifiableList(FollowManager2.getInstance().followDetails).size() > 0) {
            this.detailHolder.details = Collections.unmodifiableList(FollowManager2.getInstance().followDetails);
            // Each refill resets the detail row to collapsed.
            this.detailHolder.expanded = false;
            this.detailItem.data = this.detailHolder;
            this.visibleItems.add(this.detailItem);
        }
    }
}
