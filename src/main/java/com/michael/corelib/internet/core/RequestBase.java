package com.michael.corelib.internet.core;

import android.os.Bundle;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request described by its class: @RestMethodUrl names the target ("method"), @HttpMethod the HTTP method
 * (GET unless given), @UrlEncodedParam whether values are URL-encoded, and each @RequiredParam field becomes a
 * parameter (a null value is left out). T, the response type, comes from the subclass's type argument.
 */
public abstract class RequestBase<T> {
    /** Connection settings a request may give its own values for. */
    public static class CustomHttpParams {
        public int connection_timeout = 20 * 1000;
        public int so_timeout = 20 * 1000;
        public int buffer_size = 8192;
        public boolean tcpNoDelay = true;
        public boolean staleCheckingEnabled = false;
    }

    private CustomHttpParams customHttpParams;
    private boolean showResponseLog = true;
    private boolean stringRawResponse;

    public RequestEntity getRequestEntity() {
        RequestEntity entity = new RequestEntity();
        Bundle params = new Bundle();
        RestMethodUrl url = findAnnotation(RestMethodUrl.class);
        if (url != null) {
            params.putString("method", url.value());
        }
        HttpMethod method = findAnnotation(HttpMethod.class);
        params.putString("httpMethod", method != null ? method.value().toUpperCase(java.util.Locale.US) : "GET");
        for (Class<?> c = getClass(); c != null && c != RequestBase.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                RequiredParam p = f.getAnnotation(RequiredParam.class);
                if (p == null) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    if (v != null && !params.containsKey(p.value())) {
                        params.putString(p.value(), String.valueOf(v));
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        entity.setBasicParams(params);
        return entity;
    }

    private <A extends java.lang.annotation.Annotation> A findAnnotation(Class<A> type) {
        for (Class<?> c = getClass(); c != null && c != RequestBase.class; c = c.getSuperclass()) {
            A a = c.getAnnotation(type);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    public boolean isShouldUrlEncodedParam() {
        UrlEncodedParam p = findAnnotation(UrlEncodedParam.class);
        return p != null && p.value();
    }

    public CustomHttpParams getCustomHttpParams() {
        return customHttpParams;
    }

    public boolean getShowResponseLog() {
        return showResponseLog;
    }

    /** The answer is handed over as its text, unparsed. */
    public boolean isStringRawResponse() {
        return stringRawResponse;
    }

    /** The response class: the type argument given to RequestBase by the request's class. */
    @SuppressWarnings("unchecked")
    public Class<T> getGenericType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<T>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        return (Class<T>) Object.class;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
