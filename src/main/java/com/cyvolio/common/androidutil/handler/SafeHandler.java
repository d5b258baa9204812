package com.cyvolio.common.androidutil.handler;

import android.os.Looper;

import com.cyvolio.common.androidutil.HandlerHelper;

/** A handler holding its callback weakly (see HandlerHelper.SafeHandler). */
public class SafeHandler extends HandlerHelper.SafeHandler {
    public SafeHandler(HandlerHelper.HandlerCallback callback) {
        super(callback);
    }

    public SafeHandler(Looper looper, HandlerHelper.HandlerCallback callback) {
        super(looper, callback);
    }
}
