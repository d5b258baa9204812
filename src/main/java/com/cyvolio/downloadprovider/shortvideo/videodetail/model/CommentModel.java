package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismApi;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one resource (short video, album, download task, website): loads them page by
 * page, sends a comment or a reply, likes and deletes, and tells its listener the results on the
 * main thread. Error types: 1 load, 2 load more, 4 send, 8 like, 9 delete, 14 video info.
 */
public class CommentModel {
    static final String LIST_URL = "https://api-service.example/comment/api/list";
    static final String LIKE_URL = "https://api-service.example/like/api/like";
    static final String VIDEO_URL = "https://api-service.example/video/api/detail?video_id=";
    /** like/api res_type of a comment. */
    static final int RES_TYPE_COMMENT = 4;

    final String tag = "CommentModel";
    final Handler handler = new Handler(Looper.getMainLooper());
    final Context context;
    final CommentParams commentParams;
    final CommentApi commentApi = new CommentApi();
    public CommentModelListener listener;
    public long authorUid;
    public final List<CommentLikeManager.CommentLikeState> likedComments = new ArrayList<>();
    String sourceId;
    long publisherId;
    DetailVideoInfo videoDetail;
    LoginHelper loginHelper;
    CommentInfo replyTarget;
    boolean inputShown;
    private final List<CommentInfo> comments = new ArrayList<>();
    private int pageSize = 10;
    private long cursor;
    private boolean hasMore;
    private boolean loading;

    public CommentModel(Context context, CommentParams params) {
        this.context = context;
        this.commentParams = params;
        this.sourceId = params != null ? params.sourceId : null;
    }

    public void init() {
        loginHelper = LoginHelper.getInstance();
        commentApi.setCommentParams(commentParams);
    }

    /** Loads the first page of the comments of sourceId. */
    public void loadComments(String sourceId, int size) {
        this.sourceId = sourceId;
        this.pageSize = size > 0 ? size : 10;
        cursor = 0;
        comments.clear();
        requestPage(false);
    }

    public void loadMoreComments() {
        if (hasMore && !loading) {
            requestPage(true);
        }
    }

    private void requestPage(final boolean more) {
        loading = true;
        String url = LIST_URL + "?type=" + (commentParams != null ? commentParams.type : 0)
                + "&source_id=" + (sourceId == null ? "" : sourceId) + "&cursor=" + cursor + "&size=" + pageSize;
        JsonPostRequest request = new JsonPostRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loading = false;
                if (response == null || !"ok".equals(response.optString("result"))) {
                    notifyError(more ? 2 : 1, response == null ? "" : response.optString("result"));
                    return;
                }
                CommentListResult result = CommentListResult.fromJson(response);
                comments.addAll(result.comments);
                hasMore = result.hasMore;
                cursor = response.optLong("cursor", cursor + result.comments.size());
                if (listener != null) {
                    if (more) {
                        listener.onMoreCommentDataComplete(result);
                    } else {
                        // the list server ranks no hot comments: that section is loaded and empty
                        listener.onHotCommentDataComplete(new CommentListResult());
                        listener.onCommentDataComplete(result.totalCount, result);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                notifyError(more ? 2 : 1, String.valueOf(error.getMessage()));
            }
        });
        request.setShouldCache(false);
        commentApi.addRequest(request);
    }

    private void notifyError(int type, String message) {
        if (listener != null) {
            listener.onError(type, message);
        }
    }

    /**
     * Loads the video (title, cover, play URL, like state) with its publisher, then the film it is
     * from; the listener hears of each by onVideoInfoResult (a DetailVideoInfo, then the film).
     */
    public void requestVideoInfo(final String videoId) {
        JsonPostRequest request = new JsonPostRequest(Request.Method.GET, VIDEO_URL + videoId, null, response -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (data == null || data.optJSONObject("video_info") == null) {
                notifyError(14, response == null ? "" : response.optString("result"));
                return;
            }
            videoDetail = new DetailVideoInfo(BaseVideoInfo.createFromJson(data.optJSONObject("video_info")),
                    VideoUserInfo.parseFrom(data.optJSONObject("user_info")));
            if (listener != null) {
                listener.onVideoInfoResult("ok", videoDetail, null);
            }
            new CinecismApi().requestVideoInfo(videoId, new PaymentResultCallback(this));
        }, error -> notifyError(14, String.valueOf(error.getMessage())));
        request.setShouldCache(false);
        commentApi.addRequest(request);
    }

    /** Sends content as a comment, or as a reply to replyTarget when one is given. */
    public void sendComment(String content, String deviceInfo, CommentInfo replyTarget) {
        CommentParams params = new CommentParams(commentParams != null ? commentParams.type : 0,
                commentParams != null ? commentParams.gcid : "", sourceId);
        params.content = content;
        if (replyTarget != null) {
            params.targetCommentId = replyTarget.getId();
        }
        commentApi.callback = new CommentSubmitCallback(this, content, deviceInfo, replyTarget);
        commentApi.send(params);
    }

    /** Likes comment; the like is kept in likedComments. */
    public void likeComment(final CommentInfo comment) {
        final CommentLikeManager.CommentLikeState state = new CommentLikeManager.CommentLikeState(comment.getId());
        likedComments.add(state);
        final LikeStatusCallback callback = new LikeStatusCallback(this, comment, state);
        String url = LIKE_URL + "?res_id=" + comment.getId() + "&res_type=" + RES_TYPE_COMMENT;
        final CommentApi.CommentRequest commentRequest = new CommentApi.CommentRequest(LIKE_URL);
        JsonPostRequest request = new JsonPostRequest(Request.Method.POST, url, new JSONObject(), response -> {
            if (response != null && "ok".equals(response.optString("result"))) {
                state.isSynced = true;
                callback.onSuccess(comment.getId());
            } else {
                commentRequest.errorMessage = response == null ? "" : response.optString("msg", response.optString("result"));
                callback.onFailure(commentRequest);
            }
        }, error -> {
            commentRequest.errorMessage = String.valueOf(error.getMessage());
            callback.onFailure(commentRequest);
        });
        request.setShouldCache(false);
        commentApi.addRequest(request);
    }

    /** Deletes the user's comment of this id. */
    public void deleteComment(long id) {
        commentApi.callback = new LongIdCallback(this, id);
        commentApi.deleteComment(id);
    }

    /** Puts the signed-in user's name and picture on info (the author of a comment just sent). */
    void fillLoginUserInfo(VideoUserInfo info) {
        info.setUid(String.valueOf(LoginHelper.getUserId()));
        if (loginHelper != null) {
            info.setNickname(loginHelper.userInfo.getNickName());
            info.setPortraitUrl(loginHelper.userInfo.getAvatarUrl());
        }
    }

    public void closeInputPanel() {
        inputShown = false;
    }

    public void dismissInput() {
        inputShown = false;
    }

    public void clearReplyTarget() {
        replyTarget = null;
    }

    public void resetReplyTarget() {
        replyTarget = null;
    }

    /** Back to before the first load. */
    public void reset() {
        cursor = 0;
        hasMore = false;
        loading = false;
        replyTarget = null;
    }

    public void clearCache() {
        comments.clear();
        likedComments.clear();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        commentApi.callback = null;
    }

    /** What a comment model tells: loads, sends, likes, deletes and errors. */
    public interface CommentModelListener {
        void onCommentDataComplete(int totalSize, CommentListResult data);

        void onMoreCommentDataComplete(CommentListResult data);

        void onHotCommentDataComplete(CommentListResult data);

        void onLikeUsersLoaded(int total, List<LikeUserInfo> users);

        void onCommentPosted(CommentInfo comment);

        void onCommentLiked(CommentInfo comment);

        void onIdRequestSucceeded(long id);

        void onVideoInfoResult(String result, Object mediaInfo, Object extra);

        void onError(int type, String message);
    }

    /**
     * A listener to extend: each result also comes under its plain name (onCommentSent,
     * onCommentCommitted, onCommentDeleted, onCommentLikeCommitted, onCommentFailed,
     * onVideoInfoLoaded).
     */
    public abstract static class CommentDataCallback implements CommentModelListener {
        @Override
        public void onCommentDataComplete(int totalSize, CommentListResult data) {
        }

        @Override
        public void onMoreCommentDataComplete(CommentListResult data) {
        }

        @Override
        public void onHotCommentDataComplete(CommentListResult data) {
        }

        @Override
        public void onLikeUsersLoaded(int total, List<LikeUserInfo> users) {
        }

        @Override
        public void onCommentPosted(CommentInfo comment) {
            onCommentSent(comment);
            onCommentCommitted(comment);
        }

        @Override
        public void onCommentLiked(CommentInfo comment) {
            onCommentLikeCommitted(comment);
        }

        @Override
        public void onIdRequestSucceeded(long id) {
            onCommentDeleted(id);
        }

        @Override
        public void onVideoInfoResult(String result, Object mediaInfo, Object extra) {
            onVideoInfoLoaded(result, videoDetailOf(mediaInfo));
        }

        @Override
        public void onError(int type, String message) {
            onCommentFailed(type, message);
        }

        public void onCommentSent(CommentInfo comment) {
        }

        public void onCommentCommitted(CommentInfo comment) {
        }

        public void onCommentLikeCommitted(CommentInfo comment) {
        }

        public void onCommentDeleted(long id) {
        }

        public void onCommentFailed(int type, String message) {
        }

        public void onVideoInfoLoaded(String id, DetailVideoInfo detail) {
        }

        private static DetailVideoInfo videoDetailOf(Object info) {
            return info instanceof DetailVideoInfo ? (DetailVideoInfo) info : null;
        }
    }
}
