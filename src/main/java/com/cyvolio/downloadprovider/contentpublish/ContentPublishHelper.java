package com.cyvolio.downloadprovider.contentpublish;

import android.content.Context;

import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickConfig;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.view.MediaPickActivity;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Entry to publishing: opens the media picker for the first kind of content offered ("album"
 * picks up to nine images, "video" one video).
 */
public final class ContentPublishHelper {
    public static final int MAX_ALBUM_IMAGES = 9;

    private ContentPublishHelper() {
    }

    public static void openMediaPicker(Context context, MediaPickExtrasInfo extrasInfo, String... types) {
        String first = types != null && types.length > 0 ? types[0] : "video";
        MediaPickConfig config;
        if ("album".equals(first)) {
            config = new MediaPickConfig(0, context.getString(R.string.media_pick_image_title_text), MAX_ALBUM_IMAGES);
        } else {
            config = new MediaPickConfig(1, context.getString(R.string.media_pick_video_title_text), 1);
        }
        MediaPickActivity.startPickerWithoutFiles(context, config, false, extrasInfo);
    }
}
