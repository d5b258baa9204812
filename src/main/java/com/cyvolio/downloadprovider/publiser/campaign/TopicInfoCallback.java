/*
 * Applies loaded topic details to the detail activity. It records whether the topic is followed,
 * loads the poster with a cross-fade, using the activity's placeholder for both loading and error,
 * and sets both follow buttons to match.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

final class TopicInfoCallback implements PaymentBaseItem.PaymentCallback {
    final TopicDetailActivity activity;
    TopicInfoCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(Object result) {
        TopicInfo info = (TopicInfo) result;
        activity.isFollowed = info.isFollow;
        // Glide is given the application context, so this load is tied to the application's
        // lifecycle, not the activity's.
        Glide.with(activity.getApplicationContext()).load(info.poster)
                .apply(new RequestOptions().placeholder(activity.posterPlaceholder).error(activity.posterPlaceholder)).transition(DrawableTransitionOptions.withCrossFade()).into(activity.topicPoster);
        activity.followBtn.setFollowStatus(activity.isFollowed);
        activity.headerFollowBtn.setFollowStatus(activity.isFollowed);
    }
    
    /**
     * Failures are ignored, so the poster and follow buttons keep their current state.
     */
    @Override
    public final void onFail(String msg) {
    }
}
