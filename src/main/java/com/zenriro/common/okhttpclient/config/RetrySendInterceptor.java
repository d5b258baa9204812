/*
 * OkHttp interceptor that sends a request again when the call throws an IOException or returns a
 * status outside 200-299. intercept makes the first attempt and hands a failure to retryRequest,
 * which counts attempts per Request in a static map shared by all instances and locked by
 * synchronizing on the map. A ResultHolder carries the latest response or exception between the
 * two methods. Afterwards the count is removed, and the held exception is thrown or the held
 * response returned.
 */
package com.zenriro.common.okhttpclient.config;

import com.zenriro.common.okhttpclient.util.LogcatUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetrySendInterceptor implements Interceptor
{

    /**
     * Number of retries allowed after the first attempt; zero or less means none, because
     * retryRequest then returns at once.
     */
    private int mMaxRetryCount = 1;

    private static final String TAG = "RetrySendInterceptor";

    public RetrySendInterceptor()
    {

    }

    public RetrySendInterceptor(int maxRetryCount)
    {
        mMaxRetryCount = maxRetryCount;
    }


    private static Map<Request, Integer> retryMapper = new HashMap<Request, Integer>();

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request originRequest = chain.request();
        ResultHolder resultHolder = new ResultHolder();

        try
        {
            LogcatUtil.e(TAG, "main request!");
            Response response1 = chain.proceed(originRequest);

            resultHolder.response = response1;
            if (!response1.isSuccessful())
            {
                LogcatUtil.e(TAG,
                        "request http succeed, but status code not 200:" + originRequest.url()
                                + ",status code = " + response1.code());

                // On this path at most one more send happens: a retry that returns any status is
                // accepted, and further retries follow only when a send throws an IOException.
                resultHolder = retryRequest(chain, originRequest, resultHolder);
            }
        }
        catch (IOException e)
        {
            LogcatUtil.e(TAG, "request http fail:" + originRequest.url(), e);
            resultHolder.exception = e;

            resultHolder = retryRequest(chain, originRequest, resultHolder);
        }

        synchronized (retryMapper)
        {
            // Removing the entry lets a later send of the same Request object start counting from
            // zero again.
            retryMapper.remove(originRequest);
        }

        if (resultHolder.exception != null)
        {
            throw resultHolder.exception;
        }

        if (resultHolder.response == null)
        {
            throw new IOException();
        }

        return resultHolder.response;
    }

    /**
     * 重试请求
     */
    private ResultHolder retryRequest(Chain chain, Request originRequest,
            ResultHolder resultHolder)
    {

        synchronized (retryMapper)
        {
            Integer retryCount = retryMapper.get(originRequest);

            if (retryCount == null)
            {
                retryCount = 0;
                retryMapper.put(originRequest, retryCount);
            }

            // With the default of 1, the first failure stores 0; since 0 < 1 the count becomes 1
            // and a retry runs. If that retry throws, the recursive call sees 1 >= 1 and returns
            // the holder with the exception still set.
            if (retryCount >= mMaxRetryCount)
            {
                return resultHolder;
            }
            retryMapper.put(originRequest, retryCount + 1);
        }

        try
        {
            LogcatUtil.e(TAG, "retry request url = " + originRequest.url());
            Response retryResponse = chain.proceed(originRequest);
            if (resultHolder.response != null)
            {
                // The earlier unsuccessful response is closed before it is replaced, which
                // releases its body.
                resultHolder.response.close();
            }
            resultHolder.response = retryResponse;
            resultHolder.exception = null;
        }
        catch (IOException e)
        {
            // The exception is set here and cleared when a later retry succeeds, so intercept
            // then returns the response that arrived.
            resultHolder.exception = e;
            return retryRequest(chain, originRequest, resultHolder);
        }

        return resultHolder;
    }

    static class ResultHolder
    {
        IOException exception;
        Response response;

        private ResultHolder()
        {
        }
    }

}
