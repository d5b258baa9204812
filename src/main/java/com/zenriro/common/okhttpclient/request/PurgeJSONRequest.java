package com.zenriro.common.okhttpclient.request;

import com.zenriro.common.okhttpclient.Response;

/** A POST whose body is a JSON text. */
public abstract class PurgeJSONRequest<T> extends Request<T> {
    private final String purgeJSON;

    public PurgeJSONRequest(String url, String json, Response.Listener<T> listener) {
        super(POST, url, listener);
        this.purgeJSON = json;
    }

    public String getPurgeJSON() {
        return purgeJSON;
    }

    public String getMediaType() {
        return "application/json; charset=utf-8";
    }
}
