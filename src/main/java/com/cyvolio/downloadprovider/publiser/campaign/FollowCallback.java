/*
 * Handles the result of following a topic from the detail screen. Success sets both follow buttons
 * and the activity's followed flag, then broadcasts the follow locally and reports it. Failure
 * reports it and shows a retry toast, unless the activity is finishing.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicReportHelper;

final class FollowCallback implements PaymentBaseItem.ActionCallback {
    final TopicDetailActivity activity;
    final Intent intent;
    final String topicId;
    final String fromTag;
    FollowCallback(TopicDetailActivity activity, Intent intent, String topicId, String fromTag) {
        this.activity = activity;
        this.intent = intent;
        this.topicId = topicId;
        this.fromTag = fromTag;
    }
    
    @Override
    public final void onSuccess() {
        XLToast.showToast("关注成功");
        activity.followBtn.setFollowStatus(true);
        activity.headerFollowBtn.setFollowStatus(true);
        activity.isFollowed = true;
        // The caller's intent is reused with the "new_topic_follow" action, so local receivers
        // hear of the follow.
        intent.setAction("new_topic_follow");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        TopicReportHelper.reportFollowResult(activity.reportFrom, topicId, LoginHelper.isLoggedIn(), "success",
                "", fromTag, activity.reportInfo.source);
    }
    
    @Override
    public final void onFailure(String msg) {
        // Once the activity is finishing, neither the failure report nor the toast is sent. The
        // success path has no such check.
        if (activity.isFinishing()) {
            return;
        }
        TopicReportHelper.reportFollowResult(activity.reportFrom, topicId, LoginHelper.isLoggedIn(),
                "fail", msg, fromTag, activity.reportInfo.source);
        XLToast.showToast("关注失败，请重试");
    }
}
