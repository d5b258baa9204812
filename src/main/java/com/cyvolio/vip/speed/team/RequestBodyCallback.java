/*
 * Bridges ApiRequest and TeamRequest. When the parsed result reaches it on the main thread, it
 * hands the result to TeamRequest.deliver, which calls the wrapped callback with the request's
 * owner.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.network.ResultCallback;

/**
 * Describe : 请求完成后,通过请求对象把结果返回给上层
 */
final class RequestBodyCallback implements ResultCallback {
    final TeamRequest request;
    final ResultCallback callback;

    RequestBodyCallback(TeamRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object owner, Object result) {
        request.deliver(callback, result);
    }
}
