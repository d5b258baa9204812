/*
 * Request with method code 0 that keeps the server reply undecoded: parseNetworkResponse copies
 * the status code, the raw body bytes and all response headers into an OkRawResponse.
 */
package com.zenriro.common.okhttpclient.common;

import com.zenriro.common.okhttpclient.NetworkResponse;
import com.zenriro.common.okhttpclient.Response;
import com.zenriro.common.okhttpclient.request.Request;

import java.util.Map;

public class OkGetRequest extends Request<OkRawResponse>
{
    public OkGetRequest(String url, Map headers, Map params,
            Response.Listener listener)
    {
        super(0, url, params, listener);
        setHeader(headers);
    }

    @Override
    public OkRawResponse parseNetworkResponse(NetworkResponse response)
    {
        OkRawResponse raw = new OkRawResponse();
        raw.statusCode = response.getStatusCode();
        // The bytes are kept as received, with no charset decoding, so the listener decides how to
        // read them.
        raw.rawData = response.getDataByte();

        raw.headerMap.putAll(response.getHeaders());
        return raw;
    }

    @Override
    public void initParams()
    {

    }
}
