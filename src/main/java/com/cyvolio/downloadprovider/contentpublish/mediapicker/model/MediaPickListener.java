/*
 * Receives the outcome of a preview request and posts it to the view model's handler as a
 * PreviewRunnable, so the LiveData updates run on the handler's thread.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;

public final class MediaPickListener implements PreviewListener {
    final MediaPickViewModel viewModel;

    public MediaPickListener(MediaPickViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFail(PreviewInfo previewInfo) {
        this.viewModel.handler.post(new PreviewRunnable(this.viewModel, null, previewInfo));
    }

    @Override
    public final void onSuccess(Object file) {
        // The result is cast to VideoFile; any other type throws ClassCastException.
        this.viewModel.handler.post(new PreviewRunnable(this.viewModel, (VideoFile) file, null));
    }
}
