/*
 * Declares subtitle handling for a player: checking whether a URI is supported, loading or adding
 * subtitle files, selecting or clearing them, and registering listeners and a result callback.
 */
package com.cyvolio.downloadprovider.vodnew.player.api;

import android.net.Uri;

import com.cyvolio.downloadprovider.vod.subtitle.SubtitleInfo;
import com.cyvolio.downloadprovider.vod.subtitle.SubtitleManager;

public interface SubtitleController {
    boolean isSupported(Uri uri);

    void loadSubtitle(String url, String originalUrl);

    void loadSubtitle(String url, String originalUrl, final int selectIndex);

    int addSubtitle(String url, String taskId, final Uri uri);

    void clear();

    void select(final SubtitleInfo subtitle, final int type);

    void setSelectListener(SubtitleManager.SubtitleSelectListener listener);

    void setLoadListener(SubtitleManager.SubtitleLoadListener listener);

    void setCallback(final SubtitleCallback cb);

    /**
     * The callback passed to setCallback. Its single boolean carries the result.
     */
    interface SubtitleCallback {
        void onResult(boolean isAdded);
    }
}
