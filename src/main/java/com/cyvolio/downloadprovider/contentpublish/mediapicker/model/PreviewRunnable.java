/*
 * Runs on the view model's handler: it clears the all-checked state, then publishes the preview
 * outcome as a PreviewPair. MediaPickListener fills in either the file or the failure info and
 * passes null for the other.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewPair;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;

final class PreviewRunnable implements Runnable {
    final MediaPickViewModel viewModel;
    final VideoFile file;
    final PreviewInfo info;

    PreviewRunnable(MediaPickViewModel viewModel, VideoFile file, PreviewInfo info) {
        this.viewModel = viewModel;
        this.file = file;
        this.info = info;
    }

    @Override
    public final void run() {
        this.viewModel.setAllChecked(false);
        this.viewModel.previewEvent.setValue(new PreviewPair<>(this.file, this.info));
    }
}
