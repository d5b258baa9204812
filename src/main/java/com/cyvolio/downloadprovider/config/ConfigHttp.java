package com.cyvolio.downloadprovider.config;

import com.cyvolio.common.androidutil.DeviceIdentity;
import com.cyvolio.common.net.HostRedirect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches one configuration document (a JSON object) from the config server, on the calling thread. */
public final class ConfigHttp {
    private static final int TIMEOUT_MS = 8000;

    private ConfigHttp() {
    }

    /** The answer's JSON, or null when the request fails or the answer is no JSON object. */
    public static JSONObject getJson(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestProperty("User-Agent", DeviceIdentity.getUserAgent());
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            }
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
