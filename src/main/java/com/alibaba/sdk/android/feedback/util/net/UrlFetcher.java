package com.alibaba.sdk.android.feedback.util.net;

import com.cyvolio.common.net.HostRedirect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the bytes at an address (blocking); null on failure.
 */
public class UrlFetcher {
    static final int MAX_BYTES = 20 * 1024 * 1024;
    private final String url;

    public UrlFetcher(String url) {
        this.url = url;
    }

    public byte[] fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, read);
                if (buffer.size() > MAX_BYTES) {
                    in.close();
                    return null;
                }
            }
            in.close();
            return buffer.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
