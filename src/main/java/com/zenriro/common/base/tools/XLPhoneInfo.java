package com.zenriro.common.base.tools;

import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;

import com.cyvolio.common.androidutil.NetworkUtil;

/** Phone facts the account SDK sends: screen size, network type, mobile operator. */
public final class XLPhoneInfo {
    private XLPhoneInfo() {
    }

    public static Point getDeviceScreenSize(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static String updateNetWorkType(Context context) {
        return NetworkUtil.getNetType();
    }

    /** The mobile operator's name ("" when unknown). */
    public static String updateProviderType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
