/*
 * Back-button handler of the title bar: it reports the close click, then calls finish on the
 * publish activity without itself checking needsExitConfirm.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

final class CloseClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    CloseClickListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        PublishStatReporter.reportEditClick("shortvideo", "close", "default");
        this.activity.finish();
    }
}
