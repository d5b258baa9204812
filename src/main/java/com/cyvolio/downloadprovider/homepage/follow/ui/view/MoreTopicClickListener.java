/*
 * Opens MoreTopicActivity when the more area of the followed-topics row is tapped, starting it
 * from the holder's stored context, the parent view group's context, rather than the tapped
 * view's.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.view.View;

import com.cyvolio.downloadprovider.publiser.campaign.MoreTopicActivity;

final class MoreTopicClickListener implements View.OnClickListener {
    final FollowUpdateTopicViewHolder holder;

    MoreTopicClickListener(FollowUpdateTopicViewHolder followUpdateTopicViewHolder) {
        this.holder = followUpdateTopicViewHolder;
    }

    @Override
    public final void onClick(View view) {
        MoreTopicActivity.start(this.holder.context);
    }
}
