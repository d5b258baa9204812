/*
 * Reports a click on the description input to the publish statistics, using fixed label strings.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

final class DescriptionClickListener implements View.OnClickListener {
    final AlbumPublishActivity activity;

    DescriptionClickListener(AlbumPublishActivity albumPublishActivity) {
        this.activity = albumPublishActivity;
    }

    public final void onClick(View view) {
        PublishStatReporter.reportEditClick("news", "input_desc", "default");
    }
}
