/*
 * Only reports a tap on the description field for statistics; it changes no state and does not
 * touch focus or the keyboard.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

final class DescClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    DescClickListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        PublishStatReporter.reportEditClick("shortvideo", "input_desc", "default");
    }
}
