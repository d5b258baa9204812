package com.cyvolio.downloadprovider.download.center.widget;

import android.app.Dialog;

/**
 * Dialog built with a null context.
 */
public final class BlankDialog extends Dialog {
    protected BlankDialog() {
        super(null);
    }
}
