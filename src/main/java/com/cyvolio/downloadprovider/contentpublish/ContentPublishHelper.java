package com.cyvolio.downloadprovider.contentpublish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickConfig;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.view.MediaPickActivity;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to publishing: offers the kinds of content given that the media picker has ("album"
 * picks up to nine images, "video" one video) and opens the picker for the one chosen; a single
 * kind opens at once.
 */
public final class ContentPublishHelper {
    public static final int MAX_ALBUM_IMAGES = 9;

    private ContentPublishHelper() {
    }

    public static void openMediaPicker(final Context context, final MediaPickExtrasInfo extrasInfo, String... types) {
        final List<MediaPickConfig> configs = new ArrayList<>();
        for (String type : types == null || types.length == 0 ? new String[]{"video"} : types) {
            if ("album".equals(type)) {
                configs.add(new MediaPickConfig(0, context.getString(R.string.media_pick_image_title_text), MAX_ALBUM_IMAGES));
            } else if ("video".equals(type)) {
                configs.add(new MediaPickConfig(1, context.getString(R.string.media_pick_video_title_text), 1));
            }
        }
        if (configs.size() == 1) {
            MediaPickActivity.startPickerWithoutFiles(context, configs.get(0), false, extrasInfo);
            return;
        }
        String[] titles = new String[configs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = configs.get(i).title;
        }
        new AlertDialog.Builder(context).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MediaPickActivity.startPickerWithoutFiles(context, configs.get(which), false, extrasInfo);
            }
        }).show();
    }
}
