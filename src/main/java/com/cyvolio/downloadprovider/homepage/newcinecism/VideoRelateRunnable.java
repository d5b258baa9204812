/*
 * Builds an uncached server request that looks up movie information related to a short video by
 * its ID. Its listeners parse the reply or report the error through this runnable's listener, and
 * the request is queued through the API object.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class VideoRelateRunnable implements Runnable {

    final CinecismApi api;
    final String videoId;
    final PaymentBaseItem.PaymentCallback listener;

    VideoRelateRunnable(CinecismApi api, String videoId, PaymentBaseItem.PaymentCallback listener) {
        this.api = api;
        this.videoId = videoId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Request request = new ServerRequest(
                "https://api-service.example/xlppc.cinecismfusion.api/v3/movie_relate_by_short_video?video_id=" + videoId,
                new VideoRelateResponseListener(this),
                new VideoRelateErrorListener(this));
        // Caching is turned off so each lookup fetches fresh data from the server.
        request.setShouldCache(false);
        api.addRequest(request);
    }
}
