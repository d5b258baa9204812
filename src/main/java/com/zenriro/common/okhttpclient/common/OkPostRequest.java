package com.zenriro.common.okhttpclient.common;

import com.zenriro.common.okhttpclient.NetworkResponse;
import com.zenriro.common.okhttpclient.Response;
import com.zenriro.common.okhttpclient.request.RawDataRequest;

import java.util.Map;

/** A POST of raw bytes answered with the raw response. */
public class OkPostRequest extends RawDataRequest<OkRawResponse> {
    public OkPostRequest(String url, byte[] body, Map<String, String> headers, Response.Listener listener) {
        super(url, body, headers, listener);
    }

    @Override
    public OkRawResponse parseNetworkResponse(NetworkResponse response) {
        OkRawResponse raw = new OkRawResponse();
        raw.statusCode = response.getStatusCode();
        raw.rawData = response.getDataByte();
        raw.headerMap.putAll(response.getHeaders());
        return raw;
    }

    @Override
    public void initParams() {
    }
}
