package com.cyvolio.downloadprovider.download.center.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog with no content of its own, built on the given context.
 */
public final class BlankDialog extends Dialog {
    protected BlankDialog(Context context) {
        super(context);
    }
}
