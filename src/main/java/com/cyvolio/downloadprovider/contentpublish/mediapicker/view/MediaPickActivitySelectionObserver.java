package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;

import java.util.ArrayList;

/**
 * The confirm button works only with at least one file selected.
 */
final class MediaPickActivitySelectionObserver implements Observer<ArrayList<BaseFile>> {
    final MediaPickActivity activity;

    MediaPickActivitySelectionObserver(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable ArrayList<BaseFile> files) {
        activity.titleBar.setRightEnabled(files != null && !files.isEmpty());
    }
}
