/*
 * Click handler on the help-and-feedback page that reports which page the user was on. It then
 * opens FeedBackActivity at UserGridManager.chatUrl with the "help_activity" source.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.view.View;

import com.cyvolio.common.util.StringUtil;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;

final class HelpFeedBackClickListener implements View.OnClickListener {
    final HelpFeedBackActivity activity;
    HelpFeedBackClickListener(final HelpFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This fixed name is used unless both the custom WebView and its inner WebView exist, in
        // which case the loaded page's title replaces it.
        String pageName = "帮助反馈";
        if (activity.customWebView != null && activity.customWebView.getWebView() != null) {
            pageName = activity.customWebView.getWebView().getTitle();
        }
        // The page name is passed through StringUtil.encode before it is reported under the
        // "smartService" item.
        UserCenterReport.reportItemClick(activity.reportFrom,
                "smartService", StringUtil.encode(pageName));
        FeedBackActivity.start(activity, "help_activity",
                UserGridManager.chatUrl, "智能客服",
                FeedBackActivity.class);
    }
}
