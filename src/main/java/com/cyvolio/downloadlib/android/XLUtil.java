package com.cyvolio.downloadlib.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

/**
 * The download library's device helpers. The peer id names this install to the download and
 * speed-up servers: 16 upper-case hex characters made once and kept in the library's preferences.
 */
public final class XLUtil {
    private static final String PREFS = "download_lib";
    private static final String KEY_PEER_ID = "peer_id";

    private XLUtil() {
    }

    public static synchronized String getPeerid(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String peerId = prefs.getString(KEY_PEER_ID, null);
        if (peerId == null) {
            peerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.US);
            prefs.edit().putString(KEY_PEER_ID, peerId).apply();
        }
        return peerId;
    }
}
