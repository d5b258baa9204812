package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.contentpublish.album.view.AlbumPublishActivity;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;

import java.util.ArrayList;

/**
 * On confirm the selected images go to the album publish page, and the picker closes.
 */
final class MediaPickActivityConfirmObserver implements Observer<Void> {
    final MediaPickActivity activity;

    MediaPickActivityConfirmObserver(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Void v) {
        ArrayList<BaseFile> selected = activity.viewModel.selectedFiles.getValue();
        if (selected == null || selected.isEmpty()) {
            return;
        }
        AlbumPublishActivity.start(activity, new ArrayList<>(selected), activity.viewModel.extrasInfo);
        activity.finish();
    }
}
