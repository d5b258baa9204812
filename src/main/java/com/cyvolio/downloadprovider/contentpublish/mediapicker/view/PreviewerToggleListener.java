/*
 * Play/pause handler for the previewer. When both the preview view and its player exist, it flips
 * the player's playing state and then redraws the controls to match. Otherwise the click does
 * nothing.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

final class PreviewerToggleListener implements View.OnClickListener {
  final MediaPickImagePreviewer previewer;

  PreviewerToggleListener(MediaPickImagePreviewer mediaPickImagePreviewer) {
    this.previewer = mediaPickImagePreviewer;
  }

  @Override
  public final void onClick(View view) {
    if (this.previewer.previewView != null) {
      MediaPickImagePreviewView mediaPickImagePreviewView = this.previewer.previewView;
      if (mediaPickImagePreviewView.player != null) {
        mediaPickImagePreviewView.player.setPlaying(!mediaPickImagePreviewView.player.isPlaying());
        mediaPickImagePreviewView.updateControls();
      }
    }
  }
}
