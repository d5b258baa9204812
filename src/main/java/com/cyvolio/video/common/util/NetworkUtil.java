/*
 * Reads connectivity state from ConnectivityManager: whether the active network is usable, and a
 * short label for the current link. getNetworkType checks the mobile link first and maps its
 * TelephonyManager subtype to 2g, 3g or 4g. It then overwrites that label with wifi when Wi-Fi is
 * connected, so wifi wins when both links are up.
 */
package com.cyvolio.video.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Description: 获取网络连接相关信息
 */
public final class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;
        NetworkInfo netInfo = null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network counts only if it is both connected and available; no active network
        // gives false.
        netInfo = manager.getActiveNetworkInfo();

        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            netInfo = null;
        }
        return netInfo != null;
    }

    public static String getNetworkType(Context ctx) {
        // Stays "0" when neither mobile nor Wi-Fi is connected, or when the mobile subtype is not
        // listed below.
        String net_type = "0";
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "0";
        }
        // Either result is null on a device without that transport, and the null checks below
        // treat that as not connected.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile != null && mobile.isConnected()) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                int networkType = tm.getNetworkType();
                // Example: a connected LTE link with Wi-Fi off yields 4g; if Wi-Fi is also
                // connected, the later check replaces this with wifi.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        net_type = "4g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        net_type = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        net_type = "2g";
                        break;
                    // Unlisted subtypes, including unknown, leave the label at "0".
                    default:
                        break;
                }
            }
        }
        if (network != null && network.isConnected()) {
            net_type = "wifi";
        }
        return net_type;
    }
}
