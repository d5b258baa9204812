/*
 * Runs the post query on a worker thread. The circle and post ids go into the URL query string,
 * and the request is sent uncached through the owner's addRequest.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

final class QueryPostInfoTask implements Runnable {
    final CirclePostApi owner;
    final String circleId;
    final String postId;
    final PaymentCallback callback;

    QueryPostInfoTask(CirclePostApi owner, String circleId, String postId, PaymentCallback callback) {
        this.owner = owner;
        this.circleId = circleId;
        this.postId = postId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // queryPostInfo has already rejected null or empty ids, so both query parameters have a
        // value here.
        Request request = new JsonPostRequest("https://api.example/xlppc.movie.bbs/api/post/query_post_info?circle_id=" + circleId + "&post_id=" + postId, new QueryPostInfoResponseListener(this), new QueryPostInfoErrorListener(this));
        request.setShouldCache(false);

        owner.addRequest(request);
    }
}
