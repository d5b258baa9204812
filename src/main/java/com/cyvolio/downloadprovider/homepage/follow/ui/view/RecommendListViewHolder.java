/*
 * Feed row that displays one FollowGroup in a FollowRecommendListView. bind stores the group on
 * the view, sets the title and binds up to four shown items into slots. It replaces any
 * already-followed item with a fresh candidate and gives each slot a success listener that refills
 * it after a single follow. It then hides unused slots, refreshes the follow-all button and
 * attaches its click listener.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;

import java.util.List;

public final class RecommendListViewHolder extends ViewHolder {
    public RecommendListViewHolder(Context context, From from) {
        super(new FollowRecommendListView(context, from));
    }

    @Override
    public final void bind(BindData bindData) {
        FollowGroup followGroup = (FollowGroup) bindData.data;
        // The itemView is the FollowRecommendListView created in the constructor.
        RecommendFollowGroupView recommendFollowGroupView = (FollowRecommendListView) this.itemView;
        recommendFollowGroupView.group = followGroup;
        recommendFollowGroupView.titleView.setText(followGroup.title);
        List shownItems = followGroup.getShownItems();
        int size = shownItems.size();
        // Capped at four, the number of slots; e.g. six shown items bind slots 0 to 3.
        if (size > 4) {
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            FollowItem followItem = (FollowItem) shownItems.get(i);
            // 0 is View.VISIBLE; slots are shown again because a recycled view may have hidden
            // them.
            recommendFollowGroupView.itemViews[i].setVisibility(0);
            recommendFollowGroupView.itemViews[i].bind(followItem);
            final RecommendFollowBaseView recommendFollowBaseView = recommendFollowGroupView.itemViews[i];
            // The slot is first bound to the followed item and then rebound by fillItemSlot if a
            // candidate exists; otherwise it keeps the followed user.
            if (FollowManager2.getInstance().isFollowing(followItem.userId)) {
                RecommendFollowGroupView.fillItemSlot(recommendFollowBaseView, followGroup, i);
            }
            recommendFollowBaseView.setOnFollowSuccessListener(new FollowSuccessCallback(recommendFollowGroupView, recommendFollowBaseView, followGroup, i));
        }
        // 8 is View.GONE; e.g. two shown items hide slots 2 and 3.
        for (int i2 = size; i2 < 4; i2++) {
            recommendFollowGroupView.itemViews[i2].setVisibility(8);
        }
        // Called after the slots are bound, so the button and each slot's state reflect the group
        // as filled above.
        recommendFollowGroupView.bindGroup(followGroup);
        recommendFollowGroupView.followAllButton.setOnClickListener(new FollowAllClickListener(recommendFollowGroupView, followGroup));
    }
}
