/*
 * Shows app-wide text toasts through a single reused Toast whose custom view is inflated anew for
 * each message. Each public method funnels into ToastDisplay.show, which drops null text and
 * repeats of the same text within 2 s, positions the toast near the bottom and shows it. The first
 * Toast created has its internal handler wrapped by reflection, so that exceptions during message
 * dispatch are caught. A shared ToastState lets setSuppressed silence the fallback toast for 10 s
 * after the call.
 */
package com.cyvolio.common.widget;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.common.AppGlobals;
import com.cyvolio.common.R;
import com.cyvolio.common.androidutil.ScreenUtil;

import java.lang.reflect.Field;

public final class XLToast {
    private static final ToastState state = new ToastState((byte) 0);

    enum ToastType {
        TOAST_TYPE_SUCCESS,
        TOAST_TYPE_ALARM,
        TOAST_TYPE_NONE
    }

    // Wraps the toast's internal handler so that exceptions thrown while dispatching are swallowed.
    public static void hookToastHandler(Toast toast) {
        try {
            Field declaredField = Toast.class.getDeclaredField("mTN");
            declaredField.setAccessible(true);
            Field declaredField2 = declaredField.getType().getDeclaredField("mHandler");
            declaredField2.setAccessible(true);
            Object obj = declaredField.get(toast);
            declaredField2.set(obj, new ToastHandlerProxy((Handler) declaredField2.get(obj)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFallbackToast() {
        // Skipped only while suppression is on and at most 10 000 ms have passed since
        // setSuppressed; after that the message shows again even though the flag is still set.
        if (state.suppressed && System.currentTimeMillis() - state.suppressedTime <= 10_000L) return;
        showToastInternal("无网络连接", 0, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        showToastInternal(message, 0, Toast.LENGTH_LONG);
    }

    public static void showToast(String message) {
        showToastInternal(message, 0, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(String message, int duration) {
        showToastInternal(message, 0, duration);
    }

    public static void showToastWithMaxLines(String message, int maxLines) {
        showToastInternal(message, maxLines, Toast.LENGTH_SHORT);
    }

    private static void showToastInternal(String message, int maxLines, int duration) {
        ToastDisplay.show(ToastType.TOAST_TYPE_NONE, message, maxLines, duration);
    }

    public static void setSuppressed(boolean suppressed) {
        // The time is recorded on every call, including when suppression is turned off.
        ToastState current = state;
        current.suppressed = suppressed;
        current.suppressedTime = System.currentTimeMillis();
    }

    public static void cancelToast() {
        ToastDisplay.cancel();
    }

    public static final class ToastHandlerProxy extends Handler {
        private Handler target;

        public ToastHandlerProxy(Handler target) {
            this.target = target;
        }

        @Override
        public final void dispatchMessage(Message message) {
            try {
                target.dispatchMessage(message);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void handleMessage(Message message) {
            // Not wrapped in try/catch, unlike dispatchMessage.
            target.handleMessage(message);
        }
    }

    /**
     * 内部 Toast 抑制状态。
     */
    static final class ToastState {
        boolean suppressed = false;
        long suppressedTime = 0L;

        private ToastState() {
        }

        ToastState(byte unused) {
            this();
        }
    }

    /**
     * 实际显示 Toast 的逻辑。
     */
    static final class ToastDisplay {
        private static Toast toast;
        private static String lastText = "";
        private static long lastShowTime;

        static void cancel() {
            if (toast != null) {
                toast.cancel();
            }
        }

        /**
         * Example: the same text shown at t=0 and again at t=1500 ms is dropped, and at t=2500 ms
         * it shows. Checking now >= lastShowTime makes a clock that moved backwards end the
         * suppression instead of extending it.
         */
        static void show(ToastType type, String message, int maxLines, int duration) {
            long now = System.currentTimeMillis();
            if (message != null) {
                if (message.equals(lastText) && now >= lastShowTime && now - lastShowTime <= 2000L) {
                    return;
                }
                lastText = message;
                lastShowTime = now;
            } else {
                return;
            }
            // The Toast is created and hooked only once; later calls reuse it and replace only its
            // view.
            if (toast == null) {
                toast = new Toast(AppGlobals.getContext());
                hookToastHandler(toast);
            }

            View toastView = LayoutInflater.from(AppGlobals.getContext()).inflate(R.layout.xl_toast_view, null);
            TextView textView = (TextView) toastView.findViewById(R.id.xl_toast_txt);
            textView.setText(message);

            ImageView iconView = (ImageView) toastView.findViewById(R.id.iv_icon);
            int iconRes = 0;
            // showToastInternal always passes TOAST_TYPE_NONE, so on that path the icon is hidden
            // with GONE.
            if (type == ToastType.TOAST_TYPE_ALARM) {
                iconRes = R.drawable.toast_alarm_icon;
            } else if (type == ToastType.TOAST_TYPE_SUCCESS) {
                iconRes = R.drawable.toast_success_icon;
            }
            if (iconRes != 0) {
                iconView.setImageResource(iconRes);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // 0 or a negative value leaves the layout's own line limit unchanged.
            if (maxLines > 0) {
                textView.setMaxLines(maxLines);
            }

            toast.setView(toastView);
            // The two negations cancel, so the y offset equals the dimension, e.g. 60 px gives
            // offsetY -120 and then y 60.
            int offsetY = -AppGlobals.getResources().getDimensionPixelOffset(R.dimen.toast_offset_y) * 2;
            int screenW = ScreenUtil.getScreenWidth();
            // In portrait the toast is not shifted horizontally; otherwise x becomes half the
            // screen width, e.g. 960 for a width of 1920.
            int xOffset = AppGlobals.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : screenW;
            toast.setGravity(Gravity.BOTTOM, xOffset / 2, (-offsetY) / 2);
            toast.setDuration(duration);
            toast.show();
        }
    }

    // Names callers use for the toasts above.
    public static void showNoNetworkToast() {
        showFallbackToast();
    }

    public static void showNetworkErrorToast() {
        showToast("网络异常，请稍后重试");
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showToast(String message, int duration) {
        showToastWithDuration(message, duration);
    }
}
