/*
 * Deep-link action for the /publisher path. It reads userId, kind and username from the query
 * string, fills in defaults, and opens the publisher page through AccountLoginLauncher with
 * PublisherActivity.From.SHARE_H5. The launch is reported only when userId parses as a long.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

final class PublisherDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        return uri != null && LaunchUriUtils.isXunleiAppUri(uri) && "/publisher".equals(uri.getPath());
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri load = intent.getData();
        if (load != null) {
            String userId = load.getQueryParameter("userId");
            // The userid extra is written to the incoming intent before any validation, so it is
            // set even when userId is missing or not numeric.
            intent.putExtra("userid", userId);
            if (!TextUtils.isEmpty(userId)) {
                String kind = load.getQueryParameter("kind");
                String username = load.getQueryParameter("username");
                // An empty username is replaced with a fixed placeholder, and an empty kind is
                // replaced with "per".
                if (TextUtils.isEmpty(username)) {
                    username = "示例用户";
                }
                if (TextUtils.isEmpty(kind)) {
                    kind = "per";
                }
                long mlUserId;
                // For example, "123" becomes 123L. A value such as "abc" or one beyond the long
                // range throws, and the action returns silently with no report and no navigation.
                try {
                    mlUserId = Long.parseLong(userId);
                } catch (NumberFormatException e) {
                    return;
                }
                // Reporting happens only after a successful parse.
                LaunchStatReporter.reportLaunch(LaunchUriUtils.getFrom(load), LaunchUriUtils.getPath(load));
                AccountLoginLauncher.openPublisher(context, mlUserId, kind, username, "", PublisherActivity.From.SHARE_H5);
            }
        }
    }
}
