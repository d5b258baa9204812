/*
 * Handles the result of unfollowing a topic on the detail screen. Success clears both follow
 * buttons and the followed flag and broadcasts the change locally. Failure shows a retry toast,
 * unless the activity is finishing.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class UnfollowCallback implements PaymentBaseItem.ActionCallback {
    final TopicDetailActivity activity;
    final Intent intent;
    UnfollowCallback(TopicDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
    
    @Override
    public final void onSuccess() {
        activity.followBtn.setFollowStatus(false);
        activity.headerFollowBtn.setFollowStatus(false);
        activity.isFollowed = false;
        // The caller's intent is reused with the "cancel_topic_follow" action, so local receivers
        // hear of the unfollow.
        intent.setAction("cancel_topic_follow");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
    
    @Override
    public final void onFailure(String msg) {
        // Once the activity is finishing, no toast is shown.
        if (activity.isFinishing()) {
            return;
        }
        XLToast.showToast("取消关注失败，请重试");
    }
}
