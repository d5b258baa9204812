/*
 * Runs on the OkHttp worker thread for one call and turns the reply into a parsed result. It
 * always posts exactly one ResultDispatcher to the main thread. That dispatcher carries null on a
 * network failure, a cancellation, a non-success status, a missing body, or any exception during
 * transforming, decoding or parsing.
 */
package com.cyvolio.vip.speed.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Describe : okHttp请求回调,解析结果后切回主线程分发
 */
final class ResponseCallback implements Callback {
    final ApiRequest request;
    final ResultCallback callback;

    ResponseCallback(ApiRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        ApiRequest.mainHandler.post(new ResultDispatcher(request, callback, null));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            if (call.isCanceled()) {
                ApiRequest.mainHandler.post(new ResultDispatcher(request, callback, null));
                return;
            }
            Object result = null;
            // A non-2xx status skips parsing and delivers null. The transform runs before UTF-8
            // decoding and parsing, because the JSON is only readable after any decryption.
            if (response.isSuccessful() && response.body() != null) {
                byte[] resultBytes = response.body().bytes();
                //解密等操作
                byte[] processed = request.transformResponseBody(resultBytes);
                if (processed != null) {
                    resultBytes = processed;
                }
                String responseBody = new String(resultBytes, "utf-8");
                request.logResponse(responseBody);
                result = request.parseResponse(new JSONObject(responseBody));
            }
            ApiRequest.mainHandler.post(new ResultDispatcher(request, callback, result));
        } catch (Exception e) {
            ApiRequest.mainHandler.post(new ResultDispatcher(request, callback, null));
        } finally {
            // The body is closed on every path, including after an exception or a cancellation, so
            // the connection is released.
            if (response.body() != null) {
                response.body().close();
            }
        }
    }
}
