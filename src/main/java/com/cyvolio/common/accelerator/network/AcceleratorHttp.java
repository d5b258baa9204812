package com.cyvolio.common.accelerator.network;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.HostRedirect;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The accelerator's HTTP GETs: run on a pool thread, the answer parsed by Gson into the result class, the
 * callback run on the main thread. Every accelerator URL leaves through here (once through HostRedirect).
 */
public final class AcceleratorHttp {
    /** Error codes of a request that got no usable answer. */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;
    private static final int TIMEOUT_MS = 10000;
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AcceleratorHttp() {
    }

    public interface Result<T> {
        void onDone(int status, String body, T parsed);
    }

    public static <T> void get(final String url, final Class<T> type, final Result<T> result) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                int status = ERROR_NETWORK;
                String body = null;
                T parsed = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    body = read(in);
                    if (status == HttpURLConnection.HTTP_OK && body != null) {
                        try {
                            parsed = GSON.fromJson(body, type);
                        } catch (JsonSyntaxException e) {
                            status = ERROR_PARSE;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    status = ERROR_NETWORK;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int s = status;
                final String b = body;
                final T p = parsed;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onDone(s, b, p);
                    }
                });
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
