package com.cyvolio.video.common.view;

import android.content.Context;
import android.widget.Toast;

import com.cyvolio.video.home.R;

/**
 * The plugin's toasts.
 */
public final class XLToast {
    private XLToast() {
    }

    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showWarning(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showNoNetwork(Context context) {
        if (context != null) {
            show(context, context.getString(R.string.zx_no_network));
        }
    }
}
