/*
 * Handles the server reply to a comment check. When the result is "ok" it builds a short-comment
 * object from the "comment" field, and it hands that object or null to the owning runnable's
 * callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;

import org.json.JSONObject;

final class CommentCheckResponseListener implements Response.Listener {
    final CommentCheckRunnable owner;

    CommentCheckResponseListener(CommentCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject responseV = (JSONObject) response;
        String str = CinecismApi.TAG;
        new StringBuilder("checkHasCommitComment onResponse=").append(responseV);

        // Any result other than "ok", including a missing result field, yields null.
        ShortCommentBaseInfo result = "ok".equals(responseV.optString("result"))
                ? ShortCommentBaseInfo.fromJson(responseV.optJSONObject("comment"))
                : null;
        owner.callback.onCommentPosted(result);
    }
}
