package com.michael.corelib.internet.core;

import java.io.InputStream;
import java.util.List;

/** An HTTP client handing back the body of an answer as a stream. */
public interface HttpClientInterface {
    InputStream getInputStreamResource(String url, String method, List<org.apache.http.NameValuePair> headers,
                                       List<org.apache.http.NameValuePair> params,
                                       RequestBase.CustomHttpParams customHttpParams) throws NetWorkException;
}
