package com.cyvolio.common.androidutil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helpers. */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Percentage (0-100) of the view's height that is on screen; rect receives the visible part. */
    public static int getVisiblePercent(Rect rect, View view) {
        if (view == null || view.getHeight() <= 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height() * 100 / view.getHeight();
    }

    /** Undoes the highlight put on a view while a popup anchored to it shows. */
    public static void restore(View view) {
        if (view != null) {
            view.setAlpha(1.0f);
            view.setSelected(false);
        }
    }
}
