package com.cyvolio.common.net.request;

import com.android.volley.Response;
import com.cyvolio.common.net.volley.BaseRequest;

/** A GET request answered with the body as text. */
public class TextRequest extends BaseRequest {
    public TextRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
