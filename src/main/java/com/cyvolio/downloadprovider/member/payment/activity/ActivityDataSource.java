package com.cyvolio.downloadprovider.member.payment.activity;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the pay campaigns from the campaign server, keeps a copy on disk (.pay_activity/activity_data)
 * and falls back to that copy when the server cannot be reached. The parsed campaigns are kept in
 * priority order, enabled ones only.
 */
final class ActivityDataSource extends PaymentBaseItem implements ActivityLoader {
    static final String URL = "https://advertpay.example/slhw/activity";
    private static volatile List<ActivityItem> activities = Collections.emptyList();
    private volatile boolean loading;
    private volatile boolean loaded;

    static List<ActivityItem> getActivities() {
        return activities;
    }

    @Override
    public void load(boolean forceRefresh, ActivityListener listener) {
        if (loading) {
            return;
        }
        if (loaded && !forceRefresh) {
            notifyLoaded(listener);
            return;
        }
        loading = true;
        JsonObjectRequest request = new JsonObjectRequest(URL, null, new VolleySuccessListener(this, listener),
                new VolleyErrorListener(this, listener));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        request.setShouldCache(false);
        addRequest(request);
    }

    static void notifyLoaded(ActivityListener listener) {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    void finishLoading() {
        loading = false;
    }

    void loadLocalData(ActivityListener listener) {
        ThreadPools.execute(new LocalLoadTask(this, listener));
    }

    private static File dataFile() {
        return new File(PayActivityManager.getActivityDir(), "activity_data");
    }

    String readLocalData() throws Exception {
        File file = dataFile();
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    void saveLocalData(String data) throws Exception {
        FileOutputStream out = new FileOutputStream(dataFile());
        try {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /** Parses {"result":0,"data":[{config_id,title,...}]}; anything else leaves the list unchanged. */
    void parseData(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject json = new JSONObject(data);
        if (json.optInt("result", -1) != 0) {
            return;
        }
        JSONArray array = json.optJSONArray("data");
        List<ActivityItem> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            ActivityItem item = new ActivityItem();
            item.configId = o.optString("config_id");
            item.title = o.optString("title");
            item.subtitle = o.optString("subtitle");
            item.imageUrl = o.optString("image");
            item.link = o.optString("link");
            item.webUrl = o.optString("web_url");
            item.type = o.optInt("type");
            item.priority = o.optInt("priority");
            item.enabled = o.optInt("enabled", 1) == 1;
            item.startTime = o.optLong("start_time") * 1000L;
            item.endTime = o.optLong("end_time") * 1000L;
            item.maxShowCount = o.optInt("max_show");
            if (item.isEnabled()) {
                items.add(item);
            }
        }
        Collections.sort(items, new ActivityOrderComparator(this));
        activities = items;
        loaded = true;
    }
}
