/*
 * Delivers one result on the main thread by calling the callback with the request's owner and the
 * result. A null callback makes it a no-op.
 */
package com.cyvolio.vip.speed.network;

/**
 * Describe : 在主线程把请求结果分发给回调
 */
final class ResultDispatcher implements Runnable {
    final ApiRequest request;
    final ResultCallback callback;
    final Object result;

    ResultDispatcher(ApiRequest request, ResultCallback callback, Object result) {
        this.request = request;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onResult(request.owner, result);
        }
    }
}
