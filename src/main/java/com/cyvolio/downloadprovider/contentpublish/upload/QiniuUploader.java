package com.cyvolio.downloadprovider.contentpublish.upload;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.net.HostRedirect;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads files for publishing. Files go to the storage upload host with the key and the token
 * from the publish server; the answer is handed back as a Qiniu ResponseInfo on the main thread.
 */
public class QiniuUploader {
    static final String UPLOAD_URL = "https://upload.qiniu.example/";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int CHUNK = 64 * 1024;

    public final UploadManager uploadManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QiniuUploader(Zone zone) {
        this.uploadManager = new UploadManager(new Configuration.Builder().zone(zone).build());
    }

    public void upload(final String filePath, final String key, final String token, final UploadListener listener) {
        final UploadCompleteHandler completeHandler = new UploadCompleteHandler(this, listener);
        final UploadProgressHandler progressHandler = new UploadProgressHandler(this, listener);
        final UploadCancelSignal cancelSignal = new UploadCancelSignal(this, listener, key);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = send(filePath, key, token, progressHandler, cancelSignal);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completeHandler.complete(key, info, info.response);
                    }
                });
            }
        });
    }

    ResponseInfo send(String filePath, String key, String token, final UploadProgressHandler progress,
                      UploadCancelSignal cancel) {
        long start = System.currentTimeMillis();
        File file = new File(filePath);
        if (!file.exists()) {
            return ResponseInfo.fileError(new java.io.FileNotFoundException(filePath), null);
        }
        if (file.length() == 0) {
            return ResponseInfo.zeroSize(null);
        }
        HttpURLConnection connection = null;
        try {
            String url = HostRedirect.apply(UPLOAD_URL) + "?key=" + URLEncoder.encode(key == null ? file.getName() : key, "UTF-8")
                    + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            long total = file.length();
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    if (cancel.isCancelled()) {
                        return ResponseInfo.cancelled(null);
                    }
                    out.write(buffer, 0, read);
                    sent += read;
                    progress.progress(key, (double) sent / total);
                }
            }
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = body == null ? "" : readAll(body);
            JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            // The storage host answers a refused upload with its own code (e.g. 614 when the key
            // already exists) in the body.
            status = json.has("code") ? json.optInt("code", status) : status;
            String error = status == 200 ? null : json.optString("error", "upload failed");
            return ResponseInfo.create(json, status, null, null, null, connection.getURL().getHost(), null, null,
                    connection.getURL().getPort(), System.currentTimeMillis() - start, sent, error, null, total);
        } catch (Exception e) {
            return ResponseInfo.networkError(ResponseInfo.NetworkError, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
