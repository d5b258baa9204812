/*
 * Asks for movies related to one movie, fixed to the first page of eight, and queues a
 * ServerRequest with method 1 (Volley's POST) on the shared CinecismApi. RelatedMovieListener and
 * RelatedMovieErrorListener report the result through this task's callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CinecismDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RelatedMovieRequestTask implements Runnable {

    final CinecismApi requestQueue;

    final int page;

    final int size;

    final String movieId;

    final CinecismDataCallback callback;

    RelatedMovieRequestTask(CinecismApi requestQueue, String movieId, CinecismDataCallback callback) {
        this.requestQueue = requestQueue;
        // Page and size are fixed here rather than passed in, so every run asks for page 0 with 8
        // entries. For movie "m5" the body carries page 0, size 8 and movie_id "m5".
        this.page = 0;
        this.size = 8;
        this.movieId = movieId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject param = new JSONObject();
        try {
            param.put("page", page);
            param.put("size", size);
            param.put("movie_id", movieId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request json = new ServerRequest(1, "https://api.example/xlppc.shortcomment.api/related-movie", param,
                new RelatedMovieListener(this), new RelatedMovieErrorListener(this));
        json.setShouldCache(false);
        requestQueue.addRequest(json);
    }
}
