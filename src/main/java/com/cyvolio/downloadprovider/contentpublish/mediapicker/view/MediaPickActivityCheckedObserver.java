package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * While a picked video is being checked for publishing, the confirm button is off.
 */
final class MediaPickActivityCheckedObserver implements Observer<Boolean> {
    final MediaPickActivity activity;

    MediaPickActivityCheckedObserver(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Boolean checked) {
        activity.titleBar.setRightEnabled(checked == null || !checked);
    }
}
