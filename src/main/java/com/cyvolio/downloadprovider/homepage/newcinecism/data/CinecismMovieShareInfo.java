package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.content.Context;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

/**
 * The share of a movie-detail page: the page address is the share base URL followed by the movie id,
 * marked as shared from the app.
 */
public final class CinecismMovieShareInfo extends ShareInfo {
    private final String mediaId;

    public CinecismMovieShareInfo(String from, String url, String mediaId, String title) {
        super(from, url, title);
        this.mediaId = mediaId;
    }

    @Override
    public boolean share(Context context, ShareOperationType shareOperationType, ShareCore.ShareOperationCallback callback) {
        String url = shareUrl == null ? "" : shareUrl;
        if (mediaId != null && !url.endsWith(mediaId)) {
            url += mediaId;
        }
        shareUrl = url + (url.contains("?") ? "&" : "?") + "sharefrom=thunder";
        return super.share(context, shareOperationType, callback);
    }
}
