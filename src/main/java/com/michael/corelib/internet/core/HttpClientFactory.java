package com.michael.corelib.internet.core;

import android.content.Context;
import android.os.Bundle;

import com.michael.corelib.internet.core.impl2.HttpClientInternalImpl2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

/** Makes the HTTP client used for stream resources (over HttpURLConnection). */
public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    public static HttpClientInterface createHttpClientInterface(final Context context) {
        final HttpClientInternalImpl2 impl = new HttpClientInternalImpl2(context);
        return new HttpClientInterface() {
            @Override
            public InputStream getInputStreamResource(String url, String method, List<org.apache.http.NameValuePair> headers,
                                                      List<org.apache.http.NameValuePair> params,
                                                      RequestBase.CustomHttpParams customHttpParams) throws NetWorkException {
                byte[] data = impl.requestResource(byte[].class, url, method, toBundle(headers), toBundle(params),
                        customHttpParams, "application/x-www-form-urlencoded", false);
                return data == null ? null : new ByteArrayInputStream(data);
            }
        };
    }

    static Bundle toBundle(List<org.apache.http.NameValuePair> pairs) {
        Bundle b = new Bundle();
        if (pairs != null) {
            for (org.apache.http.NameValuePair p : pairs) {
                b.putString(p.getName(), p.getValue());
            }
        }
        return b;
    }
}
