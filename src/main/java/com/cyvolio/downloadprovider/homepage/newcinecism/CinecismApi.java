package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.error.NetErrorParser;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CinecismDataCallback;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CommentActionCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Object to provide the API for communicating with remote server.
 * Requests are started on a worker thread.
 */
public class CinecismApi extends PaymentBaseItem {

    /**
     * The same tag marks all requests this class issues, and cancelRequests uses it.
     */
    static final String TAG = "n";

    public CinecismApi() {
    }

    @Override
    public final void cancelRequest(Object object) {
        // The argument is ignored; all requests carrying TAG are cancelled.
        super.cancelRequest(TAG);
    }

    /**
     * Method for extracting the error message from the Volley exception.
     * @param error the Volley exception
     * @return readable error message
     */
    public static String getErrorMessage(VolleyError error) {
        return NetErrorParser.parse(error).toString();
    }

    /**
     * Requesting the summary information of a movie.
     * @param movieId ID of the requested movie
     * @param callback Completion handler that will take action to finished request.
     */
    public final void requestAggregateInfo(final String movieId,
                                                     final CinecismDataCallback callback) {
        // Checked on the calling thread, so a bad argument throws at the call site rather than on
        // the pool thread.
        if (TextUtils.isEmpty(movieId) || callback == null) {
            throw new IllegalArgumentException("requestAggregateInfo movieId id is null or callBack is null");
        } else {
            ThreadPools.execute(new MovieDetailTask(this, movieId, callback));
        }
    }

    /**
     * Requesting a list of short comments given a movie.
     * @param movieId the movie to query
     * @param callback response handler
     * @param pageNo page number for paging
     * @param pageSize item of each page
     */
    public final void requestShortComments(final String movieId,
                                                     final CinecismDataCallback callback, final int pageNo, final int pageSize) {
        // Checked on the calling thread, so a bad argument throws at the call site rather than on
        // the pool thread.
        if (TextUtils.isEmpty(movieId) || callback == null) {
            throw new IllegalArgumentException("requestShortCommentFromMovieId movieId id is null or callBack is null");
        } else {
            ThreadPools.execute(new CommentListRequestTask(this, movieId, pageNo, pageSize, callback));
        }
    }

    /**
     * Requesting a list of long comments given a movie.
     * @param movieId the movie to query
     * @param callback response handler
     * @param pageNo page number for paging
     * @param pageSize item of each page
     */
    public final void requestLongCinecism(final String movieId,
                                                    final CinecismDataCallback callback, final int pageNo, final int pageSize) {
        // Checked on the calling thread, so a bad argument throws at the call site rather than on
        // the pool thread.
        if (TextUtils.isEmpty(movieId) || callback == null) {
            throw new IllegalArgumentException("requestLongCinecismFromMovieId movieId id is null or callBack is null");
        } else {
            ThreadPools.execute(new CinecismListRequestTask(this, movieId, pageNo, pageSize, callback));
        }
    }

    /**
     * Requesting a summary of long comments given a movie.
     * @param movieId the movie to query
     * @param callback response handler
     */
    public final void requestLongCinecismSummary(final String movieId,
                                                         final CinecismDataCallback callback) {
        // Checked on the calling thread, so a bad argument throws at the call site rather than on
        // the pool thread.
        if (TextUtils.isEmpty(movieId) || callback == null) {
            throw new IllegalArgumentException("requestLongCinecismFromMovieId movieId id is null or callBack is null");
        } else {
            ThreadPools.execute(new RelatedMovieRequestTask(this, movieId, callback));
        }
    }

    /**
     * Requesting a list of short videos given a movie.
     * @param movieId the movie to query
     * @param callback response handler
     */
    public final void requestShortVideos(final String movieId,
                                                    final CinecismDataCallback callback) {
        // Checked on the calling thread, so a bad argument throws at the call site rather than on
        // the pool thread.
        if (TextUtils.isEmpty(movieId) || callback == null) {
            throw new IllegalArgumentException("requestShortVideosFromMovieId movieId id is null or callBack is null");
        } else {
            ThreadPools.execute(new ShortVideoRequestTask(this, movieId, callback));
        }
    }

    /**
     * Requests the media info and movie score linked to a short video; the listener receives a
     * VideoInfoResult or an error string.
     */
    public final void requestVideoInfo(final String videoId, final PaymentBaseItem.PaymentCallback<VideoInfoResult> listener) {
        // Only the ID is checked here; a null listener is accepted.
        if (TextUtils.isEmpty(videoId)) {
            throw new IllegalArgumentException(
                    "requestInfoFromVideoId short video id is null or listener is null");
        } else {
                ThreadPools.execute(new VideoRelateRunnable(this, videoId, listener));
        }
    }

    /**
     * Commits the score of the current user for a specific movie.
     * @param movieId movie to score
     * @param callback completion handler
     */
    public final void commitMovieScore(final String movieId,
                                                 final int startLevel, final CommentActionCallback callback) {
        // Only the ID is checked; a null callback is passed straight into the task.
        if (TextUtils.isEmpty(movieId)) {
            throw new IllegalArgumentException("commitMovieScoreWithMovieId movieId id  is null");
        } else {
                ThreadPools.execute(new MovieScoreRequestTask(this, startLevel, movieId, callback));
        }
    }

    /**
     * Parsed reply of requestVideoInfo; the fields stay null unless the server returned "ok" with
     * a data object.
     */
    public static final class VideoInfoResult {
        public BaseMediaInfo mediaInfo;
        public BaseMovieScoreInfo movieScore;

        String result;

        public final boolean isOk() {
            // The comparison is case-sensitive; a null result counts as not ok.
            return "ok".equals(result);
        }
    }
}
