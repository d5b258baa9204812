/*
 * Receives a publisher-info result and formats its follow and fan counts. It shows them in the
 * holder's views and stores the formatted text in UserCenterCardHolder's static fields, which all
 * holders share. The same strings are persisted through ToolStateManager only while a network is
 * available. Failures are ignored, so the previous text stays on screen.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import com.sina.weibo.sdk.utils.NetworkHelper;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoFollowInfo;

final class FollowCountCallback implements PaymentCallback {
    final UserCenterCardHolder holder;

    FollowCountCallback(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onSuccess(Object t) {
        // The result is cast to PublisherInfo; any other type would throw ClassCastException.
        VideoFollowInfo followInfo = ((PublisherInfo) t).getFollowInfo();
        String followCountText = ChoicenessUtils.formatCount(followInfo.followCount);
        String fansCountText = ChoicenessUtils.formatCount(followInfo.fansCount);
        holder.followCountView.setText(followCountText);
        holder.fansCountView.setText(fansCountText);
        UserCenterCardHolder.followCount = followCountText;
        UserCenterCardHolder.fansCount = fansCountText;
        ToolStateManager manager = ToolStateManager.getInstance();
        // Offline, the new counts live only in the views and static fields and the stored values
        // are left as they were.
        if (NetworkHelper.isNetworkAvailable(ToolStateManager.getContext())) {
            manager.putString("key_user_follow_count", followCountText);
            manager.putString("key_user_fans_count", fansCountText);
        }
    }

    @Override
    public final void onFailure(String str) {
    }
}
