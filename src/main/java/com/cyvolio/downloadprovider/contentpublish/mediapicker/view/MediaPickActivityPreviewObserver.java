package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.PreviewPair;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.video.view.VideoPublishActivity;

/**
 * A video that passed the publish checks opens the publish page; a refused one shows why.
 */
final class MediaPickActivityPreviewObserver implements Observer<PreviewPair<BaseFile>> {
    final MediaPickActivity activity;

    MediaPickActivityPreviewObserver(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable PreviewPair<BaseFile> pair) {
        if (pair == null) {
            return;
        }
        if (pair.value instanceof VideoFile) {
            VideoPublishActivity.launch(activity, (VideoFile) pair.value, activity.viewModel.extrasInfo);
            activity.finish();
        } else if (pair.error != null) {
            XLToast.showToast(pair.error.message);
        }
    }
}
