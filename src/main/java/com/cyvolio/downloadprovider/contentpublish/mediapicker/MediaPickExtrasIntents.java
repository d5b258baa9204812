/*
 * Stores a MediaPickExtrasInfo in an intent and reads it back under one shared key, so the sender
 * and the reader agree on the key; reading returns null when the extra is absent.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;

public final class MediaPickExtrasIntents {

    private static final String EXTRA_KEY_EXTRA_INFO         = "media_extras_info";

    public static MediaPickExtrasInfo getExtrasInfo(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_KEY_EXTRA_INFO);
    }
    public static void putExtrasInfo(@NonNull Intent intent, @Nullable MediaPickExtrasInfo extrasInfo) {
        intent.putExtra(EXTRA_KEY_EXTRA_INFO, extrasInfo);
    }

}
