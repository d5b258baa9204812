/*
 * Reacts to a like action for a resource. If the resource matches the loaded detail's resourceId,
 * it marks the detail as liked, sets the like count to the reported count plus one, and refreshes
 * the like view.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;

final class ReadProgressListener implements ActionListener {
    final CinecismDetailActivity activity;

    ReadProgressListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onAction(String str, int i) {
        if (this.activity.isInfoUnavailable()) {
            return;
        }
        if (TextUtils.equals(str, this.activity.cinecismInfo.resourceId)) {
            // For example, a reported count of 41 is stored and shown as 42.
            this.activity.cinecismInfo.likeCount = i + 1;
            this.activity.cinecismInfo.liked = true;
            this.activity.updateLikeState(this.activity.cinecismInfo.liked, this.activity.cinecismInfo.likeCount);
        }
    }
}
