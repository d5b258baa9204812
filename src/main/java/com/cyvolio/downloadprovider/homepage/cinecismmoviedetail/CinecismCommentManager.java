/*
 * Issues cinecism data requests through a lazily created CinecismApi and routes the results to two
 * callback slots: dataCallback for list and detail data, actionCallback for scoring and comment
 * checks. Each public method creates the API on first use and then forwards the gcid with the
 * current callback, so callbacks must be assigned before a load is started. clearCallbacks nulls
 * both slots; after that, requests carry null callbacks and checkHasCommitComment throws.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismApi;
import com.cyvolio.downloadprovider.homepage.newcinecism.CommentCheckRunnable;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import java.util.List;

public final class CinecismCommentManager {
    /**
     * Created on demand by whichever method runs first, then reused for every later request.
     */
    public CinecismApi requester;
    CinecismDataCallback dataCallback;
    public CommentActionCallback actionCallback;

    /**
     * Drops both callbacks so the manager no longer holds references to their owners.
     */
    public final void clearCallbacks(){

        dataCallback=null;
        actionCallback=null;
    }
    //加载详情信息
    public final void loadComments(String gcid) {
        if (requester == null) {
            requester = new CinecismApi();
        }
        // Fires two requests with the same callback, one for aggregate info and one for similar
        // short videos, and each reports to the callback separately.
        requester.requestAggregateInfo(gcid, dataCallback);
        //类似视频短视频
        requester.requestShortVideos(gcid, dataCallback);

    }

    public final void loadHotComments(String gcid) {
        if (requester == null) {
            requester = new CinecismApi();
        }
        //热评摘要
        requester.requestLongCinecismSummary(gcid, dataCallback);
    }

    /**
     * size and pageNum are passed through unchanged; the callback implementations treat the int
     * they get back as the page number.
     */
    public final void loadCommentPage(String gcid, int size, int pageNum) {
        if (requester == null) {
            requester = new CinecismApi();
        }
        requester.requestShortComments(gcid, dataCallback, size, pageNum);
    }

    public final void loadHotCommentPage(String gcid, int size, int pageNum) {
        if (requester == null) {
            requester = new CinecismApi();
        }
        requester.requestLongCinecism(gcid, dataCallback, size, pageNum);
    }

    /**
     * Scores the movie with the given likeState and reports through actionCallback rather than
     * dataCallback.
     */
    public final void likeComment(String gcid, int likeState) {
        if (requester == null) {
            requester = new CinecismApi();
        }
        requester.commitMovieScore(gcid, likeState, actionCallback);
    }

    public final void checkHasCommitComment(String gcid) {
        if (requester == null) {
            requester = new CinecismApi();
        }

        CinecismApi api = requester;
        CommentActionCallback listener = this.actionCallback;
        // By this point the API has already been created, so a failed check still leaves requester
        // set. Throws when gcid is null or empty or when actionCallback is null.
        if (TextUtils.isEmpty(gcid) || listener == null) {
            throw new IllegalArgumentException("checkHasCommitComment short video id is null or listener is null");
        }

        // The check runs on the shared thread pool; the runnable receives the listener instance
        // captured above, so clearing actionCallback afterwards does not change what it holds.
        ThreadPools.execute(new CommentCheckRunnable(api, gcid, listener));
    }

    public interface CommentActionCallback {
        void onActionCancelled(int i);

        void onActionFailed(int i);

        void onActionFailedWithMessage(int i, String str);

        void onActionSucceeded(int i, ShortCommentBaseInfo shortCommentBaseInfo);

        void onCommentPosted(ShortCommentBaseInfo shortCommentBaseInfo);
    }

    public interface CinecismDataCallback {
        /**
         * Implementations in this package treat the int argument as the page number of the
         * returned list.
         */
        void onCommentsLoaded(List<CommentInfo2> list, int commentType);

        void onHotCommentsLoaded(List<CommentInfo2> list, int commentType);

        void onHotInfosLoaded(List<CinecismHotInfo> list);

        void onLoadFailed();

        void onShortVideosLoaded(List<BaseVideoInfo> list);

        void onVideoInfoLoaded(CinecismVideoInfo cinecismVideoInfo);
    }
}
