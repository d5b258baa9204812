/*
 * Builds the recommendation URL from the given cursor and the fixed page size, then passes a
 * server request to the loader's addRequest; it runs on a pool thread started by fetchRecommend.
 * Success and failure go to the response and error listeners, both of which report through this
 * task's callback.
 */
package com.cyvolio.downloadprovider.download.taskdetails.userrecommend;

import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class RecommendRequestTask implements Runnable {
    final UserRecommendLoader loader;
    final PaymentBaseItem.PaymentResultCallback callback;
    final int cursor;
    final int pageSize = 4; // 页数据大小，返回数量小于该值时回调错误

    RecommendRequestTask(UserRecommendLoader dataLoader, int cursor, PaymentBaseItem.PaymentResultCallback resultCallback) {
        this.loader = dataLoader;
        this.cursor = cursor;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        String url = "https://recommend.example/anchor.recommend.api/anchor_recommend?cursor=" + cursor + "&size=" + pageSize;
        ServerRequest request = new ServerRequest(
                url, new RecommendResponseListener(this), new RecommendErrorListener(this), (byte) 0);
        loader.addRequest(request);
    }
}
