/*
 * Runnable that fetches one movie's detail data. run appends the movie id as the last path segment
 * of the movie endpoint, disables caching and enqueues the POST request through the api. Replies
 * go to VideoInfoSuccessListener and failures to VideoInfoErrorListener, both built around this
 * task so they can reach its callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

final class MovieDetailTask implements Runnable {
    final CinecismApi api;
    final String movieId;
    final CinecismCommentManager.CinecismDataCallback callback;

    MovieDetailTask(CinecismApi api, String movieId, CinecismCommentManager.CinecismDataCallback cinecismDataCallback) {
        this.api = api;
        this.movieId = movieId;
        this.callback = cinecismDataCallback;
    }

    @Override
    public final void run() {
        Request jsonPostRequest = new JsonPostRequest(new StringBuilder("https://api.example/cinecismfusion.api/v3/movie/").append(this.movieId).toString(), new VideoInfoSuccessListener(this), new VideoInfoErrorListener(this));
        jsonPostRequest.setShouldCache(false);
        this.api.addRequest(jsonPostRequest);
    }
}
