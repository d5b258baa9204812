/*
 * Adapts the HTTP client's POST listener to the builder's callback and forwards a non-null
 * response like the GET path. Failures are rescheduled as a RetryTask built from this listener,
 * and the callback gets the error only once the limit is reached.
 */
package com.zenriro.common.new_ptl.pay.http;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.base.executors.XLExecutors;
import com.zenriro.common.okhttpclient.common.OkRawResponse;
import com.zenriro.common.okhttpclient.exception.NetworkException;

final class PostResponseListener extends com.zenriro.common.okhttpclient.Response.Listener {
    final PayHttpClient.RequestBuilder builder;

    PostResponseListener(PayHttpClient.RequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onSuccess(Object target) {
        OkRawResponse response = (OkRawResponse) target;
        if (response == null) {
            return;
        }
        XLLog.v(PayHttpClient.LOG_TAG, "realCommonPostRequest result = " + response.statusCode);

        if (builder.callback != null) {
            builder.callback.onSuccess(response.statusCode, response.headerMap,
                    new String(response.rawData), response.rawData);
        }
    }

    @Override
    public final void onFail(NetworkException error) {
        XLLog.v(PayHttpClient.LOG_TAG, "realCommonPostRequest fail = " + error.getErrorMessage());
        // The counter lives on the builder, so it carries across attempts. Failures one and two
        // give counts 1 and 2 and are retried. The third gives 3 and reaches the callback, making
        // three attempts in all.
        builder.retryCount++;
        if (builder.retryCount < 3) {
            //重试处理
            XLExecutors.getInstance().schedule(new RetryTask(this));
            return;
        }

        if (builder.callback != null) {
            builder.callback.onFailure(error);
        }
    }
}
