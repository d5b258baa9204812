package com.cyvolio.common.androidutil;

import android.content.Context;
import android.content.Intent;

/** The app's Intent; the same as android.content.Intent, kept as one type for the app's own intents. */
public class XLIntent extends Intent {
    public XLIntent() {
        super();
    }

    public XLIntent(String action) {
        super(action);
    }

    public XLIntent(Context context, Class<?> cls) {
        super(context, cls);
    }

    public XLIntent(Intent intent) {
        super(intent);
    }
}
