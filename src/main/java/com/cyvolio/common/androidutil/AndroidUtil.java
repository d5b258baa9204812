package com.cyvolio.common.androidutil;

import android.content.Context;
import android.provider.Settings;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;


/** Device identity and metrics the app sends with its requests. */
public final class AndroidUtil {
    private AndroidUtil() {
    }

    public static String getUserAgent() {
        return DeviceIdentity.getUserAgent();
    }

    public static String getGuid(Context context) {
        return DeviceIdentity.getGuid(context);
    }

    /** The Android id, through the privacy guard (empty before consent). */
    public static String getDeviceId() {
        Context ctx = AppContext.get();
        String id = PrivateInfoHandler.getSecureString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPeerId() {
        return DeviceIdentity.getPeerId();
    }

    public static int getStatusBarHeight() {
        return ScreenUtil.getStatusBarHeight();
    }

    public static int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }
}
