package com.michael.corelib.internet.core;

import java.util.List;
import java.util.Map;

/** What the server answered: status, body text and headers. */
public class NetworkResponse {
    public final int statusCode;
    public final String data;
    public final Map<String, List<String>> headers;

    public NetworkResponse(int statusCode, String data, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
