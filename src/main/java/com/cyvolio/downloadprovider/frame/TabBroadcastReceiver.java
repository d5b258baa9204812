/*
 * Receives broadcasts for MainTabActivity and updates its bottom tabs. A live-info update sets the
 * "xllive" red dot to 0 and reports a tab click unless that tab is already current, and a
 * center-count update does the same for the "user" tab. The live-remind action shows a bubble with
 * the intent's "live_toast_msg" text, and any other action is ignored.
 */
package com.cyvolio.downloadprovider.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.homepage.HomepageStatReporter;

final class TabBroadcastReceiver extends BroadcastReceiver {
    final MainTabActivity activity;

    TabBroadcastReceiver(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action may be null; each equals call is made on the constant, so a null action falls
        // through to the last branch.
        String action = intent.getAction();
        if ("com.cyvolio.downloadprovider.app.action.CHECK_LIVE_INFO_UPDATE".equals(action)) {
            if (!"xllive".equals(activity.tabLayout.getCurrentTag())) {
                activity.updateTabRedDot("xllive", 0);
                HomepageStatReporter.reportTabClick("zhibo", "bottom");
                return;
            }
            return;
        } else if ("com.cyvolio.downloadprovider.app.action.CENTER_UPDATE_COUNT".equals(action)) {
            if (!"user".equals(activity.tabLayout.getCurrentTag())) {
                HomepageStatReporter.reportTabClick("personal", "bottom");
                activity.updateTabRedDot("user", 0);
                return;
            }
            return;
        } else if ("show_live_remind_bubble".equals(action)) {
            // getStringExtra returns null when the extra is missing, and that null is passed on
            // unchanged.
            activity.showLiveRemindBubble(intent.getStringExtra("live_toast_msg"));
            return;
        } else {
            return;
        }
    }
}
