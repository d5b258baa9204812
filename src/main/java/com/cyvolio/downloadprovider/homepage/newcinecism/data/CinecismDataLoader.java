/*
 * Starts a full refresh by queuing four independent JSON POST requests (banner, circle, hot and
 * feeds) on the repository's shared Volley queue. Each request has its own response and error
 * listener that write parsed results into the repository's LiveData and report to the
 * TagRefreshCallback. Replies can arrive in any order, and one failing does not cancel the others.
 * The loader only carries the repository and callback for those listeners to reach.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.android.volley.Response;
import com.cyvolio.common.androidutil.AndroidUtil;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.homepage.newcinecism.TagRefreshCallback;

public final class CinecismDataLoader implements Runnable {
    /**
     * The listeners use this for its LiveData fields and for saveToCache; run also uses its
     * requestQueue.
     */
    final CinecismRepository repository;
    /**
     * Called by the banner, hot and feeds listeners; neither circle listener uses it.
     */
    final TagRefreshCallback callback;

    public CinecismDataLoader(CinecismRepository repository, TagRefreshCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Response.Listener bannerResponseListener = new BannerResponseListener(this);
        Response.ErrorListener bannerErrorListener = new BannerErrorListener(this);
        JsonPostRequest jsonRequest = new JsonPostRequest("https://api.example/tab/api/recommend/list", bannerResponseListener, bannerErrorListener);
        // Every request carries the app's user agent header.
        jsonRequest.addHeader("User-Agent", AndroidUtil.getUserAgent());
        this.repository.requestQueue.add(jsonRequest);

        //circleCall
        Response.Listener circleResponseListener = new CircleResponseListener(this);
        Response.ErrorListener circleErrorListener = new CircleErrorListener(this);
        JsonPostRequest circleRequest = new JsonPostRequest("http://static.example/json/review_circle_config.json", circleResponseListener, circleErrorListener);
        circleRequest.addHeader("User-Agent", AndroidUtil.getUserAgent());
        this.repository.requestQueue.add(circleRequest);

        //hotCall
        Response.Listener hotResponseListener = new HotResponseListener(this);
        Response.ErrorListener hotErrorListener = new HotErrorListener(this);
        JsonPostRequest hotRequest = new JsonPostRequest("https://api.example/tab/api/hot/list", hotResponseListener, hotErrorListener);
        hotRequest.addHeader("User-Agent", AndroidUtil.getUserAgent());
        this.repository.requestQueue.add(hotRequest);

        //feedCall
        Response.Listener feedsResponseListener = new FeedsResponseListener(this);
        Response.ErrorListener feedsErrorListener = new FeedsErrorListener(this);
        // Same endpoint as FeedsLoadTask, but this loader's feeds listener also caches a
        // successful reply.
        JsonPostRequest feedsRequest = new JsonPostRequest("https://api.example/cinecismfusion/v3/cinecism_rcmd", feedsResponseListener, feedsErrorListener);
        feedsRequest.addHeader("User-Agent", AndroidUtil.getUserAgent());
        this.repository.requestQueue.add(feedsRequest);
    }
}
