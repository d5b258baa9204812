package com.cyvolio.common.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.common.net.thunderserver.request.ThunderServerRequest;

/** A request to the app's servers answered with the body as text. */
public class BaseRequest extends ThunderServerRequest<String> {
    public BaseRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public BaseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(bodyText(response), HttpHeaderParser.parseCacheHeaders(response));
    }
}
