package com.cyvolio.downloadprovidershare;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.net.HostRedirect;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Registers a share with the share server and hands back its answer (the JSON text), or null
 * when it failed, on the main thread.
 */
public class ShareParamsTask implements Runnable {
    static final String SHARE_PARAMS_URL = "http://share-api.example/share_params";

    final JSONObject params;
    final ShareTaskRunner.ShareResultCallback callback;

    public ShareParamsTask(JSONObject params, ShareTaskRunner.ShareResultCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        String result = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(HostRedirect.apply(SHARE_PARAMS_URL)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes("UTF-8"));
            }
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, read);
                }
                in.close();
                String text = buffer.toString("UTF-8");
                if ("ok".equalsIgnoreCase(new JSONObject(text).optString("result"))) {
                    result = text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final String answer = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(answer);
            }
        });
    }
}
