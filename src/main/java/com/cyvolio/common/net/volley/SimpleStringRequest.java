package com.cyvolio.common.net.volley;

import com.android.volley.Response;

/** A GET request answered with the body as text. */
public class SimpleStringRequest extends BaseRequest {
    public SimpleStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
