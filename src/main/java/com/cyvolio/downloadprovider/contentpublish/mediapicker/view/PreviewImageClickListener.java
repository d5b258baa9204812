/*
 * Click listener holding a MediaPickImagePreviewView; its onClick() body is empty, so a click runs
 * no action.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

final class PreviewImageClickListener implements View.OnClickListener {
  final MediaPickImagePreviewView previewView;

  PreviewImageClickListener(MediaPickImagePreviewView mediaPickImagePreviewView) {
    this.previewView = mediaPickImagePreviewView;
  }

  @Override
  public final void onClick(View view) {
  }
}
