/*
 * Receives the result of a batch follow started from the follow-all button. Both outcomes rebind
 * the group view to undo the all-followed look set before the request, and both report to
 * FollowReporter when the source is REC_FOLLOW. Success also shows a toast, schedules
 * FollowRefreshTask to swap in fresh candidates and broadcasts a local new_follow intent. Failure
 * shows the message FollowErrorMessages gives for the error string.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.FollowErrorMessages;
import com.cyvolio.downloadprovider.homepage.follow.FollowReporter;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import java.util.List;

final class FollowAllPaymentCallback implements PaymentBaseItem.ActionCallback {
    final FollowGroup group;
    final List ids;
    final RecommendFollowGroupView groupView;

    FollowAllPaymentCallback(RecommendFollowGroupView recommendFollowGroupView, FollowGroup followGroup, List list) {
        this.groupView = recommendFollowGroupView;
        this.group = followGroup;
        this.ids = list;
    }

    @Override
    public final void onSuccess() {
        // Rebinds from the view's current group field rather than the captured group; the two
        // differ only if the view was rebound meanwhile.
        this.groupView.bindGroup(this.groupView.group);
        // The refresh runs 1000 ms later on the view's message queue, so the followed state is
        // shown before slots are replaced.
        this.groupView.postDelayed(new FollowRefreshTask(this), 1000);
        if (this.groupView.from == ViewHolder.From.REC_FOLLOW) {
            FollowReporter.reportFollow(this.ids, true, "success", "");
        }
        XLToast.showToast("关注成功");
        if (this.groupView.broadcastManager != null) {
            this.groupView.broadcastManager.sendBroadcast(new XLIntent("new_follow"));
        }
    }

    @Override
    public final void onFailure(String str) {
        this.groupView.bindGroup(this.groupView.group);
        if (this.groupView.from == ViewHolder.From.REC_FOLLOW) {
            FollowReporter.reportFollow(this.ids, true, "fail", str);
        }
        XLToast.showToast(FollowErrorMessages.getMessage(str));
    }
}
