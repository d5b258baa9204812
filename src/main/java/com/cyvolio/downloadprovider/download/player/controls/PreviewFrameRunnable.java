/*
 * Worker step of the preview: cuts a frame at the presenter's current previewTime sized to the
 * thumbnail box, stores it (null when no frame came back), then queues the step that shows it.
 */
package com.cyvolio.downloadprovider.download.player.controls;

final class PreviewFrameRunnable implements Runnable {
    final GesturePreviewPresenter presenter;

    PreviewFrameRunnable(GesturePreviewPresenter gesturePreviewPresenter) {
        this.presenter = gesturePreviewPresenter;
    }

    @Override
    public final void run() {
        GesturePreviewPresenter gesturePreviewPresenter = this.presenter;
        // previewTime is read here, when the task runs, not when it was submitted.
        gesturePreviewPresenter.previewBitmap = GesturePreviewPresenter.cutFrame(gesturePreviewPresenter,
                gesturePreviewPresenter.previewTime, GesturePreviewPresenter.THUMBNAIL_WIDTH, GesturePreviewPresenter.THUMBNAIL_HEIGHT);
        GesturePreviewPresenter.postPreview(this.presenter);
    }
}
