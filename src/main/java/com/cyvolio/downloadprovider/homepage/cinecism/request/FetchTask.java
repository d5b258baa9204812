/*
 * Runnable that fetchInfo queues on a pool thread. It builds a POST request for the given id and
 * hands it to the request's queue. The success and error listeners on that request both hold this
 * task, so they can reach its callback.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.request;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class FetchTask implements Runnable {
    final CinecismInfoRequest request;
    final String resId;
    final PaymentBaseItem.PaymentCallback listener;

    FetchTask(CinecismInfoRequest request, String resId, PaymentBaseItem.PaymentCallback listener) {
        this.request = request;
        this.resId = resId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String urlStr = "https://api-service.example/cinecism/info?id=" + this.resId;
        JsonPostRequest jsonRequest = new JsonPostRequest(urlStr, new ResponseListener(this), new ErrorListener(this));
        request.addRequest(jsonRequest);
    }
}
