package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Opens the preview view over the picker's content and closes it again.
 */
public class MediaPickImagePreviewer {
    private final Activity activity;
    MediaPickImagePreviewView previewView;

    public MediaPickImagePreviewer(Activity activity) {
        this.activity = activity;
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
