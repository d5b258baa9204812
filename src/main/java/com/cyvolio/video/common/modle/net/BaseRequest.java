package com.cyvolio.video.common.modle.net;

import android.os.Bundle;

import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.RequestEntity;

/**
 * Base of the plugin's API requests. A request class names its API method with @RestMethodUrl
 * (e.g. "video.home.category"); the method is called at the plugin API host under the path made
 * from its dotted name (video/home/category), with the API version as a parameter.
 */
public abstract class BaseRequest<T> extends RequestBase<T> {
    public static final String API_HOST = "https://api.video.example/";

    /** Version of the method's API; sent as "apiVersion". */
    public String getApiVersion() {
        return "1.0";
    }

    /** The full URL of a method name; a value that is already a URL is kept. */
    public static String methodUrl(String method) {
        if (method == null || method.startsWith("http://") || method.startsWith("https://")) {
            return method;
        }
        return API_HOST + method.replace('.', '/');
    }

    @Override
    public RequestEntity getRequestEntity() {
        RequestEntity entity = super.getRequestEntity();
        Bundle params = entity.getBasicParams();
        if (params != null) {
            params.putString("method", methodUrl(params.getString("method")));
            params.putString("apiVersion", getApiVersion());
        }
        return entity;
    }
}
