package com.zenriro.common.okhttpclient.common;

import java.util.HashMap;
import java.util.Map;

/** An answer as received: status, headers and body bytes. */
public class OkRawResponse {
    public int statusCode;
    public byte[] rawData = new byte[0];
    public final Map<String, String> headerMap = new HashMap<>();
}
