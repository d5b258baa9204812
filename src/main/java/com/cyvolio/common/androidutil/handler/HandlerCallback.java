package com.cyvolio.common.androidutil.handler;

import com.cyvolio.common.androidutil.HandlerHelper;

/** The callback of a SafeHandler (same contract as HandlerHelper.HandlerCallback). */
public interface HandlerCallback extends HandlerHelper.HandlerCallback {
}
