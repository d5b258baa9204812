package com.cyvolio.downloadprovider.comment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the comment server: sends a comment (or a reply) on the resource described by the
 * CommentParams and tells the callback the new comment's id, or the failed request; deletes one of
 * the user's comments.
 */
public class CommentApi extends PaymentBaseItem {
    static final String SEND_URL = "https://api-service.example/comment/api/send";
    static final String DELETE_URL = "https://api-service.example/comment/api/delete";

    public interface CommentApiCallback {
        void onSuccess(Object result);

        default void onFailure(CommentRequest request) {
        }

        default void onError(CommentRequest request) {
            onFailure(request);
        }
    }

    /** One request to the comment server and, once it failed, why. */
    public static class CommentRequest {
        public final String url;
        public int errorCode;
        public String errorMessage;

        public CommentRequest(String url) {
            this.url = url;
        }
    }

    private CommentParams commentParams;
    public CommentApiCallback callback;

    public void setCommentParams(CommentParams params) {
        this.commentParams = params;
    }

    /** Sends the params' text as a comment on their resource; the answer carries the new id. */
    public void send(CommentParams params) {
        if (params != null) {
            commentParams = params;
        }
        CommentParams p = commentParams;
        final CommentRequest commentRequest = new CommentRequest(SEND_URL);
        JSONObject body = new JSONObject();
        try {
            body.put("type", p.type);
            body.put("gcid", p.gcid);
            body.put("source_id", p.sourceId);
            body.put("content", p.content == null ? "" : p.content);
            if (p.targetCommentId > 0) {
                body.put("target_comment_id", p.targetCommentId);
            }
        } catch (JSONException e) {
            fail(callback, commentRequest, -1, e.getMessage());
            return;
        }
        post(commentRequest, body, null);
    }

    /**
     * POSTs the body to the request's url; an "ok" answer hands this call's callback the comment's id
     * (the answer's comment_id when commentId is null), any other answer or error the failed request.
     */
    private void post(final CommentRequest commentRequest, JSONObject body, final Long commentId) {
        final CommentApiCallback cb = callback;
        Request<JSONObject> request = new JsonPostRequest(Request.Method.POST, commentRequest.url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && "ok".equals(response.optString("result"))) {
                            if (cb != null) {
                                cb.onSuccess(commentId != null ? commentId : response.optLong("comment_id"));
                            }
                        } else {
                            fail(cb, commentRequest, response == null ? -1 : response.optInt("code", -1),
                                    response == null ? "" : response.optString("result"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(cb, commentRequest, error.networkResponse == null ? -1 : error.networkResponse.statusCode,
                                error.getMessage());
                    }
                });
        request.setShouldCache(false);
        addRequest(request);
    }

    void fail(CommentApiCallback cb, CommentRequest request, int code, String message) {
        request.errorCode = code;
        request.errorMessage = message;
        if (cb != null) {
            cb.onError(request);
        }
    }

    /** Deletes the user's comment of this id; the callback hears the deleted id, or the failure. */
    public void deleteComment(final long commentId) {
        final CommentRequest commentRequest = new CommentRequest(DELETE_URL);
        JSONObject body = new JSONObject();
        try {
            body.put("comment_id", commentId);
        } catch (JSONException e) {
            fail(callback, commentRequest, -1, e.getMessage());
            return;
        }
        post(commentRequest, body, commentId);
    }
}
