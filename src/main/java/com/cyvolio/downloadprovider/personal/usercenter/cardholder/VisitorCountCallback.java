/*
 * Receives a new visitor count and shows it formatted in the holder's view. The raw number goes
 * into the static UserCenterCardHolder.visitorCount, and it is saved through ToolStateManager only
 * while a network is available.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import com.sina.weibo.sdk.utils.NetworkHelper;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;
import com.cyvolio.downloadprovider.publiser.common.VisitorNetworkHelper;

final class VisitorCountCallback implements VisitorNetworkHelper.VisitCountCallback {
    final UserCenterCardHolder holder;

    VisitorCountCallback(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onResult(int newVisitCount) {
        String formatCount = ChoicenessUtils.formatCount(newVisitCount);
        holder.visitorCountView.setText(formatCount);
        // The raw int is kept, not the formatted text, because VisitClickListener passes this
        // value to the visitors screen.
        UserCenterCardHolder.visitorCount = newVisitCount;
        ToolStateManager manager = ToolStateManager.getInstance();
        if (NetworkHelper.isNetworkAvailable(ToolStateManager.getContext())) {
            manager.putInt("key_user_visitor_count", newVisitCount);
        }
    }
}
