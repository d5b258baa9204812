/*
 * Requests an upload token with a JsonPostRequest built from only the address and two listeners,
 * and queues it on the shared AlbumCreateRequestBuilder. QiniuTokenSuccessListener and
 * QiniuTokenErrorListener then deliver the token or the error to the callback.
 */
package com.cyvolio.downloadprovider.contentpublish.album.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

public final class QiniuTokenRequestRunnable implements Runnable {

    final AlbumCreateRequestBuilder uploader;
    final PreviewListener callback;

    public QiniuTokenRequestRunnable(AlbumCreateRequestBuilder uploader, PreviewListener callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Request request = new JsonPostRequest(
                "https://api.album-publish.example/album/api/qiniu/token",
                new QiniuTokenSuccessListener(this),
                new QiniuTokenErrorListener(this));
        // Caching is off, so each run fetches a fresh token instead of reusing a stored response.
        request.setShouldCache(false).setRetryPolicy(
                new DefaultRetryPolicy(
                        1000 * 5, // 默认超时时间5s，重试次数为1次
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        uploader.addRequest(request);
    }

}
