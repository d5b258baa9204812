package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

/**
 * Opens the preview view over the picker's content and closes it again.
 */
public class MediaPickImagePreviewer {
    private final Activity activity;
    MediaPickImagePreviewView previewView;

    public MediaPickImagePreviewer(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        if (previewView != null) {
            return;
        }
        previewView = new MediaPickImagePreviewView(activity);
        previewView.playButton.setOnClickListener(new PreviewerToggleListener(this));
        previewView.findViewById(com.cyvolio.downloadprovider.lite.R.id.btn_preview_close)
                .setOnClickListener(new PreviewerCloseListener(this));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(previewView);
        PublishStatReporter.reportPreviewShow("news");
    }

    public boolean isOpen() {
        return previewView != null;
    }

    void close() {
        if (previewView != null) {
            if (previewView.player != null) {
                previewView.player.setPlaying(false);
            }
            ((ViewGroup) previewView.getParent()).removeView(previewView);
            previewView = null;
        }
    }
}
