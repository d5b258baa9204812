/*
 * OkHttp interceptor that logs each outgoing request's URL, body and headers, passes it down the
 * chain, logs the reply's URL, headers and body, and returns the reply unchanged.
 */
package com.zenriro.common.okhttpclient.config;

import com.zenriro.common.okhttpclient.util.LogcatUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        LogcatUtil
                .i("Okhttp", String.format("\u53d1\u9001\u8bf7\u6c42\uff1a%s %n [body]:%s %n [headers]:%s", request.url(),
                        request.body(), request.headers()), null);

        // proceed runs the rest of the chain; an IOException from it skips the second log and
        // propagates to the caller.
        Response response = chain.proceed(request);
        LogcatUtil.i("Okhttp",
                String.format("\u63a5\u6536\u8fd4\u56de\uff1a %s %n [headers]:%s %n [body]\uff1a%s", response.request().url(),
                        response.headers(), response.body()), null);

        return response;
    }
}
