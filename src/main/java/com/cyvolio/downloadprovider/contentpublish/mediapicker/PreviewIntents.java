/*
 * Helpers that put media files into intents and read them back, each extra under its own fixed
 * key. Only the preview file has a reader here; MediaPickActivity reads the selected list back
 * with the same literal key.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;

import java.util.ArrayList;

public final class PreviewIntents {

    private static final String EXTRA_KEY_PREVIEW_FILE          = "preview_media_file";
    private static final String EXTRA_KEY_SELECTED_FILES        = "selected_medias";

    public static void putPreviewFile(@NonNull Intent intent, VideoFile file) {
        intent.putExtra(EXTRA_KEY_PREVIEW_FILE, file);
    }

    public static VideoFile getPreviewFile(@NonNull Intent intent) {
        // A missing extra yields null, which fails instanceof, so both an absent extra and a
        // non-video file end in the exception below.
        BaseFile file = (BaseFile) intent.getParcelableExtra(EXTRA_KEY_PREVIEW_FILE);
        if (file instanceof VideoFile) {
            return (VideoFile) file;
        } else {
            throw new IllegalArgumentException("only support video file to preview.");
        }
    }

    public static void putSelectedMedias(@NonNull Intent intent, ArrayList<BaseFile> files) {
        intent.putParcelableArrayListExtra(EXTRA_KEY_SELECTED_FILES, files);
    }
}
