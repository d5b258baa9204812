package com.michael.corelib.internet.core.impl;

import android.content.Context;

import com.michael.corelib.internet.core.BeanRequestInterface;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.impl2.BeanRequestImplInternal;

/**
 * The request path the factory picks for old platforms (it used the platform's Apache client there). The
 * platform no longer has that client, so the requests take the HttpURLConnection path.
 */
public final class BeanRequestDefaultImplInternal implements BeanRequestInterface {
    private static BeanRequestDefaultImplInternal instance;
    private final BeanRequestInterface delegate;

    private BeanRequestDefaultImplInternal(Context context) {
        this.delegate = BeanRequestImplInternal.getInstance(context);
    }

    public static synchronized BeanRequestDefaultImplInternal getInstance(Context context) {
        if (instance == null) {
            instance = new BeanRequestDefaultImplInternal(context);
        }
        return instance;
    }

    @Override
    public <T> T request(RequestBase<T> request) throws NetWorkException {
        return delegate.request(request);
    }
}
