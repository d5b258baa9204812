package com.cyvolio.common.androidutil;

import android.app.Activity;
import android.view.WindowManager;

/** The screen brightness of one activity's window. */
public final class BrightnessUtil {
    private BrightnessUtil() {
    }

    /** brightness 0..1 (clamped); a negative value gives the system's brightness back. */
    public static void setBrightness(float brightness, Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, Math.max(0.01f, brightness));
        activity.getWindow().setAttributes(lp);
    }

    /** brightness on the 0..255 scale of the system setting. */
    public static void setBrightness(int brightness, Activity activity) {
        setBrightness(brightness / 255f, activity);
    }

    public static float getBrightness(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }
}
