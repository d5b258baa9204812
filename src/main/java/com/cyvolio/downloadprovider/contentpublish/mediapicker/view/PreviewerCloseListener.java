/*
 * Close-button handler for the image previewer: it reports a preview close click under the "news"
 * type, then closes the previewer.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

final class PreviewerCloseListener implements View.OnClickListener {
  final MediaPickImagePreviewer previewer;

  PreviewerCloseListener(MediaPickImagePreviewer mediaPickImagePreviewer) {
    this.previewer = mediaPickImagePreviewer;
  }

  @Override
  public final void onClick(View view) {
    PublishStatReporter.reportPreviewClick("news", "close");
    this.previewer.close();
  }
}
