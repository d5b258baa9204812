package com.cyvolio.downloadprovider.download.speed.card.protocol;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.net.HostRedirect;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JSON POSTs to the speed-card server, off the main thread; the success action runs on the main
 * thread when the server answers 200 with result 0.
 */
final class SpeedCardHttp {
    static final String BASE = "https://speedcard.example/speed_card";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SpeedCardHttp() {
    }

    /** Told the server's answer when it took the request. */
    interface Answer {
        void onAnswer(JSONObject answer);
    }

    static void post(final String path, final JSONObject body, final Answer onSuccess) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(HostRedirect.apply(BASE + path)).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes(Charset.forName("UTF-8")));
                    out.close();
                    if (conn.getResponseCode() != 200) {
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) != -1) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                    final JSONObject answer = new JSONObject(new String(buf.toByteArray(), Charset.forName("UTF-8")));
                    if (answer.optInt("result", -1) == 0 && onSuccess != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                onSuccess.onAnswer(answer);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
