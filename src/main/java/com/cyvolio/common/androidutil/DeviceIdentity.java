package com.cyvolio.common.androidutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.cyvolio.common.AppContext;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * The identity of this installation sent with requests: user agent, installation id and peer id (nothing that
 * needs the privacy consent).
 */
public final class DeviceIdentity {
    private static final String PREFS = "device_identity";
    private static String guid;
    private static String peerId;

    private DeviceIdentity() {
    }

    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        if (ua == null || ua.isEmpty()) {
            ua = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        }
        return ua;
    }

    /** An id kept for this installation: a random UUID made once and stored. */
    public static synchronized String getGuid(Context context) {
        if (guid == null) {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            guid = sp.getString("guid", null);
            if (guid == null) {
                guid = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("guid", guid).apply();
            }
        }
        return guid;
    }

    /** 12 upper-case hex characters derived from the installation id, "004V" appended. */
    public static synchronized String getPeerId() {
        if (peerId == null) {
            String base = getGuid(AppContext.get());
            try {
                byte[] d = MessageDigest.getInstance("MD5").digest(base.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    sb.append(String.format(Locale.US, "%02X", d[i]));
                }
                peerId = sb.append("004V").toString();
            } catch (Exception e) {
                peerId = base.substring(0, 12).toUpperCase(Locale.US) + "004V";
            }
        }
        return peerId;
    }
}
