package com.cyvolio.downloadprovider.ad.common;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.AdContextHolder;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * Helpers of the ad requests and views: error codes of failed requests, the source label shown on an
 * ad, and the report switch.
 */
public final class AdRequest {
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_NO_CONNECTION = -3;
    public static final int ERROR_UNKNOWN = -1;

    private AdRequest() {
    }

    /** The HTTP status of a failed request, or a negative code when no response came. */
    public static int getErrorCode(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            return error.networkResponse.statusCode;
        }
        if (error instanceof TimeoutError) {
            return ERROR_TIMEOUT;
        }
        if (error instanceof NoConnectionError) {
            return ERROR_NO_CONNECTION;
        }
        return ERROR_UNKNOWN;
    }

    public static String errorMessage(VolleyError error) {
        if (error == null) {
            return "";
        }
        if (!TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return error.getClass().getSimpleName();
    }

    /** The source shown on an ad: its SDK's name, or the given default text ("广告"). */
    public static String getSourceLabel(AdItem2 item, int defaultRes) {
        if (item != null && !TextUtils.isEmpty(item.getSourceName())) {
            return item.getSourceName();
        }
        Context context = AdContextHolder.getContext();
        return context == null ? "" : context.getString(defaultRes);
    }

    public static String getSourceText(AdItem2 item, int defaultRes) {
        return getSourceLabel(item, defaultRes);
    }

    public static boolean isReportEnabled() {
        return AdConfig.isReportEnabled();
    }

    public static Context getContext() {
        return AdContextHolder.getContext();
    }

    /** Ad caches are touched from the main thread only. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
