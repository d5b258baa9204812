/*
 * Sends a like for one post on a worker thread. The body holds only post_id, and the request goes
 * out uncached through the owner's addRequest. LikePostResponseListener or LikePostErrorListener
 * then reports the outcome to the callback.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LikePostTask implements Runnable {
    final CirclePostApi owner;
    final String postId;
    final ActionCallback callback;

    LikePostTask(CirclePostApi owner, String postId, ActionCallback callback) {
        this.owner = owner;
        this.postId = postId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id", postId);
        } catch (JSONException e) {
            // A failed put is only printed, so the request is then sent with an empty body.
            e.printStackTrace();
        }

        Request request = new JsonPostRequest(1, "https://api.example/xlppc.movie.bbs/api/post/like_post", jsonObject, new LikePostResponseListener(this), new LikePostErrorListener(this));
        request.setShouldCache(false);

        owner.addRequest(request);
    }
}
