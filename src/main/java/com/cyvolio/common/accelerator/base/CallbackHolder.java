/*
 * Base for objects that keep a context and a typed callback that subclasses call back into.
 */
package com.cyvolio.common.accelerator.base;

import android.content.Context;

public abstract class CallbackHolder<ICBack> {
    public ICBack callback;
    private Context context;

    public CallbackHolder(Context context, ICBack callback) {
        this.context = context;
        this.callback = callback;
    }
}
