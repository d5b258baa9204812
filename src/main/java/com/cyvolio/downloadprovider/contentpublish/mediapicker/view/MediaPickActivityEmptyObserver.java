package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Shows the "no media" view while the device has nothing to pick.
 */
final class MediaPickActivityEmptyObserver implements Observer<Boolean> {
    final MediaPickActivity activity;

    MediaPickActivityEmptyObserver(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Boolean empty) {
        boolean isEmpty = empty != null && empty;
        activity.findViewById(R.id.tv_media_pick_empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
