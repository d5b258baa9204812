package com.michael.corelib.internet.core.impl2;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** An answer as read by the HTTP clients: status, headers, the body stream and the body text. */
public class HttpResponse {
    public int code;
    public Map<String, List<String>> headers;
    public InputStream inputStream;
    public String data;
}
