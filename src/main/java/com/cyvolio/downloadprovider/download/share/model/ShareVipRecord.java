package com.cyvolio.downloadprovider.download.share.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A VIP time the user got for sharing a task: the task, when it was got and how long it lasts.
 * Stored as a JSON array of {"taskid","time","duration"}.
 */
public final class ShareVipRecord {
    public long taskId;
    public long time;
    public long duration;

    /** The records of the stored text by task id; empty for no text or a broken one. */
    public static Map<Long, ShareVipRecord> parse(String text) {
        Map<Long, ShareVipRecord> records = new HashMap<>();
        if (TextUtils.isEmpty(text)) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                ShareVipRecord record = new ShareVipRecord();
                record.taskId = item.optLong("taskid");
                record.time = item.optLong("time");
                record.duration = item.optLong("duration");
                records.put(record.taskId, record);
            }
        } catch (JSONException e) {
            records.clear();
        }
        return records;
    }
}
