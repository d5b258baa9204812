/*
 * Success half of the comment check started by CommentCheckTask: it reads the JSON reply and
 * passes the parsed comment, or null, to the task's callback along with the task's request code.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;

import org.json.JSONObject;

final class CommentCheckResponseListener2 implements Response.Listener {
    final CommentCheckTask task;

    CommentCheckResponseListener2(CommentCheckTask commentCheckTask) {
        this.task = commentCheckTask;

    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        String tag = CinecismApi.TAG;
        new StringBuilder("checkHasCommitComment onResponse=").append(jsonObject);
        // Only a result of exactly "ok" is parsed; a missing or different result gives null info,
        // and that null is still delivered as a success below.
        ShortCommentBaseInfo info = "ok".equals(jsonObject.optString("result")) ? ShortCommentBaseInfo.fromJson(jsonObject.optJSONObject("comment")) : null;
        this.task.callback.onActionSucceeded(this.task.requestCode, info);
    }
}
