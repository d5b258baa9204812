/*
 * Shows a custom-layout toast near the bottom of the screen, with an optional left icon. One
 * static Toast is reused across calls. The same text is suppressed if it repeats within two
 * seconds.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Toast提示，可以统一设置显示
 *
 */
public final class AnchorToast {

    /**
     * Created once and then reused, so a new message replaces the view of the previous one.
     */
    private static Toast toast;

    private static long lastShowTime;
    private static String lastText = "";

    public static void showToast(Context context, String text, Drawable drawable) {
        if (context == null) return;
        long curTime = System.currentTimeMillis();
        // The same text is skipped only if 0 to 2000 ms have passed since it was last shown. If it
        // was shown at 10000 and now is 11500, it is skipped. A clock that jumped backwards fails
        // the first test, so the text shows again. Text must not be null.
        if (text.equals(lastText) && curTime >= lastShowTime && curTime - lastShowTime <= 2000) {
            // 相同的文字，在两秒钟内不显示
            return;
        }
        lastText = text;
        lastShowTime = curTime;
        if (toast == null) {
            // The application context is used because the toast lives in a static field and
            // outlives the calling screen.
            toast = new Toast(context.getApplicationContext());
            XLToast.hookToastHandler(toast);
        }
        View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.anchor_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.toast_txt);
        textView.setText(text);
        toast.setView(layout);

        if (drawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // The dimension is doubled here and halved at setGravity, so the vertical offset is the
        // dimension itself.
        int toastOffsetY = context.getResources()
                .getDimensionPixelOffset(com.cyvolio.downloadprovider.ad.R.dimen.toast_offset_y) * 2;
        int width = ScreenUtil.getScreenWidth();
        int toastOffsetX = 0;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toastOffsetX = 0;
        } else {
            // In landscape the horizontal offset becomes half the screen width. For a width of
            // 1920 that is 960 px.
            toastOffsetX = width;
        }
        toast.setGravity(Gravity.BOTTOM, toastOffsetX / 2, toastOffsetY / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
