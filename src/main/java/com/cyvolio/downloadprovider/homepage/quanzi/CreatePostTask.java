/*
 * Builds and sends the create-post request on a worker thread. The circle id, master id, content
 * and the caller's login details go into a JSON body. The request goes out uncached through the
 * owner's addRequest, and its listeners report the reply to the callback.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CreatePostTask implements Runnable {
    final CirclePostApi owner;
    final String circleId;
    final String masterId;
    final String content;
    final PaymentCallback callback;

    CreatePostTask(CirclePostApi owner, String circleId, String masterId, String content, PaymentCallback callback) {
        this.owner = owner;
        this.circleId = circleId;
        this.masterId = masterId;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("circle_id", circleId);
            jsonObject.put("master_id", masterId);
            jsonObject.put("content", content);
            jsonObject.put("app_id", "YOUR_APP_ID");
            jsonObject.put("v", "1.0");

            // call_id is the current time in milliseconds as a string, so it changes from call to
            // call.
            jsonObject.put("call_id", System.currentTimeMillis()+"");
            // The session id gets a "40:" prefix. A JSONException from any put is only printed, so
            // the request still goes out with the fields added up to that point.
            jsonObject.put("session_id", "40:"+LoginHelper.getInstance().userInfo.getSessionId());
            jsonObject.put("userid", LoginHelper.getInstance().getUserId()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's POST. setShouldCache(false) stops Volley from serving a stored
        // reply.
        Request request = new JsonPostRequest(1, "https://api.example/xlppc.movie.bbs/api/post/create_post", jsonObject, new CreatePostResponseListener(this), new CreatePostErrorListener(this));
        request.setShouldCache(false);

        owner.addRequest(request);
    }
}
