/*
 * Listens for the website-publish-success broadcast and reloads the feed from cursor 0 for the
 * fragment's user, applying the result through PublishLoadCallback. Any other action is ignored.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WebsitePublishSuccessReceiver extends BroadcastReceiver {
    final HistoryPublishItemFragment fragment;

    WebsitePublishSuccessReceiver(HistoryPublishItemFragment historyPublishItemFragment) {
        this.fragment = historyPublishItemFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("action_website_publish_success".equals(intent.getAction())) {
            this.fragment.feedLoader.load(this.fragment.userId, 0L, new PublishLoadCallback(this));
        }
    }
}
