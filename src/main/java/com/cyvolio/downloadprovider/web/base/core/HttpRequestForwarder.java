package com.cyvolio.downloadprovider.web.base.core;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.HostRedirect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes an HTTP request for a web page (which cannot reach the app's hosts itself) and hands the
 * answer back on the main thread: status 0 with the body on HTTP 200, else 1 with the code.
 */
public final class HttpRequestForwarder {
    public interface ResponseCallback {
        void onHttpResponse(int status, int httpCode, String body);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpRequestForwarder() {
    }

    public static void forward(final String method, final String url, final String body, final ResponseCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String text = "";
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
                    boolean post = "POST".equalsIgnoreCase(method);
                    connection.setRequestMethod(post ? "POST" : "GET");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (post) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write((body == null ? "" : body).getBytes("UTF-8"));
                        }
                    }
                    code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        int read;
                        while ((read = in.read(chunk)) > 0) {
                            buffer.write(chunk, 0, read);
                        }
                        in.close();
                        text = buffer.toString("UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final int httpCode = code;
                final String result = text;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onHttpResponse(httpCode == 200 ? 0 : 1, httpCode, result);
                    }
                });
            }
        });
    }
}
