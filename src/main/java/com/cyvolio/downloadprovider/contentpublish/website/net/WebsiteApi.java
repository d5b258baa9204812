package com.cyvolio.downloadprovider.contentpublish.website.net;

import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls of the website publish API. Each call blocks, so callers run it on a worker thread.
 */
public class WebsiteApi {
    public static final String HOST = "http://api.website-publish.example";

    /** Publishes a link as the signed-in user; returns the answer ("result":"ok" and "res_info"). */
    public JSONObject publish(String url, String title, String iconUrl, String from) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("url", url);
        params.put("title", title);
        params.put("icon_url", iconUrl);
        params.put("from", from);
        params.put("user_id", String.valueOf(LoginHelper.getUserId()));
        return postForm(HOST + "/website/publish", params);
    }

    /** Deletes a published link of the signed-in user; true when the server removed it. */
    public boolean delete(String resourceId) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("res_id", resourceId);
        params.put("user_id", String.valueOf(LoginHelper.getUserId()));
        JSONObject json = postForm(HOST + "/website/delete", params);
        return "ok".equalsIgnoreCase(json.optString("result"));
    }

    public static JSONObject postForm(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, read);
                }
                in.close();
            }
            if (status != 200) {
                throw new java.io.IOException("HTTP " + status);
            }
            return new JSONObject(buffer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
