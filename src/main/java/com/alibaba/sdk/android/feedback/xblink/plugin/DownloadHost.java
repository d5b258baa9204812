package com.alibaba.sdk.android.feedback.xblink.plugin;

import com.alibaba.sdk.android.feedback.util.FileCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * "downloadFile": saves a file the page names ({"url","fileName","key"}) into the feedback
 * download folder and answers with its path.
 */
public class DownloadHost extends BridgePlugin {
    FileCache cache;
    String key;
    BridgeCallback callback;

    @Override
    public boolean handle(String event, String param, BridgeCallback callback) {
        if (!"downloadFile".equals(event)) {
            return false;
        }
        this.callback = callback;
        try {
            JSONObject json = new JSONObject(param);
            key = json.optString("key", json.getString("fileName"));
            new Thread(new FileDownloadRunnable(this, json.getString("url"), json.getString("fileName"), key, callback), "feedback-download").start();
        } catch (JSONException e) {
            BridgeResult result = new BridgeResult();
            result.addData("error", "bad params");
            callback.error(result);
        }
        return true;
    }

    static void writeBytes(DownloadHost host, String dir, String name, byte[] bytes) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
