package com.cyvolio.downloadprovider.vod.manager;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts form requests to the video publish API (with its protocol version) and hands the JSON
 * answer back on the main thread.
 */
public class VodRequestClient {
    public interface Callback {
        void onResponse(JSONObject response);

        void onError(String errorMessage);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(final String url, final String version, final Map<String, String> params, final Callback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                String error = null;
                try {
                    json = post(url, version, params);
                } catch (Exception e) {
                    error = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                }
                final JSONObject result = json;
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onResponse(result);
                        } else {
                            callback.onError(message);
                        }
                    }
                });
            }
        });
    }

    static JSONObject post(String url, String version, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder("version=").append(URLEncoder.encode(version, "UTF-8"));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // the signed-in user, in the cookie the album requests send (JsonPostRequest)
            if (LoginHelper.isLoggedIn()) {
                connection.setRequestProperty("Cookie", "userid=" + LoginHelper.getUserId() + ";sessionid="
                        + LoginHelper.getInstance().userInfo.getSessionId());
            }
            byte[] bytes = body.toString().getBytes("UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new java.io.IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, read);
            }
            in.close();
            return new JSONObject(buffer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
