/*
 * Queues a lookup of the short videos tied to one media id on the shared CinecismApi, with caching
 * off. ShortVideoListListener and ShortVideoErrorListener deliver the outcome through this task's
 * callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CinecismDataCallback;

final class ShortVideoRequestTask implements Runnable {

    final CinecismApi requestQueue;

    final String mediaId;

    final CinecismDataCallback callback;

    ShortVideoRequestTask(CinecismApi requestQueue, String mediaId, CinecismDataCallback callback) {
        this.requestQueue = requestQueue;
        this.mediaId = mediaId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The media id is the only query parameter. No paging is sent, so the reply alone decides
        // how many videos come back.
        String url = "https://api.example/xlppc.shortvideomovierel.api/short_videos_find_by_movie?media_id=" + mediaId;

        Request serverRequest = new ServerRequest(url, new ShortVideoListListener(this),
                new ShortVideoErrorListener(this));
        serverRequest.setShouldCache(false);
        requestQueue.addRequest(serverRequest);
    }
}
