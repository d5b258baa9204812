/*
 * Shows a short message toast near the top of the screen, with a blue background for type 1 and
 * red for any other type. Each accepted instance puts its own inflated view into one static Toast,
 * so a new message replaces the one on screen. The constructor uses static state about the last
 * accepted text to decide whether the instance is dropped. show() then either does nothing, or
 * sets the view, repositions and displays the shared toast. The static helpers build and show in
 * one step, while createToast and createErrorRes leave the show() call to the caller.
 */
package com.cyvolio.downloadprovider.member.register.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;

import java.lang.reflect.Field;

public class CustomToast {

    private static final String sTag = CustomToast.class.getSimpleName();

    private Context mContext;

    private View mView;

    /**
     * Set when the constructor rejects the text; show() then returns null without touching the
     * shared toast.
     */
    private boolean mDropped;
    private long mDuration = 2000;
    private WindowManager.LayoutParams mParams;
    private Object mTN;
    private static Toast sToast;
    /**
     * Checked by show(); while true, every show() returns null.
     */
    private static boolean sIsCanceled;
    /**
     * Text, time in ms and suppression window of the last accepted toast, which the constructor
     * reads to suppress repeats.
     */
    private static CharSequence sLastText = "";
    private static long sLastShowTime;
    private static long sLastDuration;

    private CustomToast(Context context, int toastType, CharSequence text) {
        // Null text is always dropped. Example: "A" accepted at t=0 opens a 3500 ms window, so "A"
        // again at t=2000 is dropped, while "A" at t=3600 or "B" at t=2000 is accepted.
        long now = System.currentTimeMillis();
        // 相同文案在上次显示时长内不重复显示
        if (text != null && (!text.equals(sLastText) || now - sLastShowTime >= sLastDuration)) {
            sLastShowTime = now;
            sLastText = text;
            sLastDuration = 3500L;
            mContext = context;
            // The shared toast is created by the first accepted instance only, so the handler hook
            // is applied once.
            if (sToast == null) {
                sToast = new Toast(mContext);
                XLToast.hookToastHandler(sToast);
            }
            mView = LayoutInflater.from(mContext).inflate(R.layout.toast_login_register, null);
            TextView tx = (TextView) mView.findViewById(R.id.tv_toast_text);
            tx.setText(text);
            tx.setBackgroundResource(toastType == 1 ? R.drawable.toast_blue_bg : R.drawable.toast_red_bg);
            mDuration = 3500;
        } else {
            mDropped = true;
        }
    }

    public static void showSuccessRes(Context context, int res) {
        CustomToast toast = createToast(context, 1, context.getString(res));
        toast.show();
    }

    public static void showErrorRes(Context context, int res) {
        showErrorText(context, context.getString(res));
    }

    /**
     * Only builds the toast; getText throws Resources.NotFoundException for an unknown id.
     */
    public static CustomToast createErrorRes(Context context, int res) throws Resources.NotFoundException {
        return createToast(context, 2, context.getResources().getText(res));
    }

    public static void showErrorText(Context context, String text) {
        CustomToast customToast = createToast(context, 2, text);
        customToast.show();
    }

    /**
     * show() uses the shared sToast that the constructor creates and hooks once.
     */
    public static CustomToast createToast(Context context, int toastType, CharSequence text) {
        CustomToast customToast = new CustomToast(context, toastType, text);
        new StringBuilder("toast--------------------------:").append(System.identityHashCode(sToast)).toString();
        return customToast;
    }


    /**
     * Hides whatever the shared toast is showing; nothing happens before a toast has been
     * accepted.
     */
    public static void cancel() {
        if (sToast != null) {
            new StringBuilder("cancelToast---------------------------:").append(sIsCanceled).toString();
            sToast.cancel();
        }
    }


    /**
     * Returns the shared toast that was shown, or null when dropped. A dropped instance returns
     * before sToast is used, which matters when no toast has been accepted yet and sToast is still
     * null.
     */
    public final Toast show() {
        new StringBuilder("isDropped---------------------------:").append(mDropped).append(";;;;;;;").append(sIsCanceled).toString();
        if (mDropped || sIsCanceled) {
            return null;
        } else {
            new StringBuilder("isDropped---------------------------:").append(mDropped).append(";;;;;;;").append(sIsCanceled).toString();
            // Replacing the view on the shared toast makes this message take the place of any
            // earlier one.
            sToast.setView(mView);
            hackGravity();
            sToast.show();
            return sToast;
        }
    }

    // 反射修改 Toast 内部窗口的 flags，并将其显示在顶部
    private void hackGravity() {
        // Reads the toast's internal mTN object and its window mParams through reflection. If a
        // field is missing or inaccessible, the exception is printed and skipped, so the gravity
        // call below still runs.
        try {
            Field e = sToast.getClass().getDeclaredField("mTN");
            e.setAccessible(true);
            mTN = e.get(sToast);
            e = mTN.getClass().getDeclaredField("mParams");
            e.setAccessible(true);
            mParams = (WindowManager.LayoutParams) e.get(mTN);
            mParams.flags = 40;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Places the toast at the top, 105 dp down, converted to pixels for the current screen
        // density.
        sToast.setGravity(Gravity.TOP, 0, DensityUtil.dipToPx(105.0F));
    }

}
