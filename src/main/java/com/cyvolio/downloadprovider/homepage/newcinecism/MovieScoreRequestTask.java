/*
 * Posts the user's score for one movie and queues the request on the shared CinecismApi. The movie
 * id goes in the URL path and the score goes in a JSON body. MovieScoreSuccessListener reports a
 * non-"ok" result to the callback, while MovieScoreErrorListener reports nothing.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CommentActionCallback;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class MovieScoreRequestTask implements Runnable {

    final CinecismApi requestQueue;

    final int userEvaluation;

    final String movieId;

    final CommentActionCallback callback;

    MovieScoreRequestTask(CinecismApi requestQueue, int userEvaluation, String movieId,
                          CommentActionCallback callback) {
        this.requestQueue = requestQueue;
        this.userEvaluation = userEvaluation;
        this.movieId = movieId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject param = new JSONObject();
        try {
            param.put("user_evaluation", userEvaluation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // movieId is appended directly to the path. For movie "99" and score 8 the path ends in
        // movie-score/99, and the body carries user_evaluation 8.
        String url = "https://api.example/xlppc.shortcomment.api/movie-score/" + movieId;

        Request json = new JsonPostRequest(1, url, param,
                new MovieScoreSuccessListener(this), new MovieScoreErrorListener(this));
        json.setShouldCache(false);
        requestQueue.addRequest(json);
    }
}
