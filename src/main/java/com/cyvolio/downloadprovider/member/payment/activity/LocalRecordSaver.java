/*
 * Serializes the whole showCounts map into a JSON object and writes it to the activity_record
 * file, which LocalRecordLoader reads back.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import com.cyvolio.downloadprovider.util.FileCopyUtil;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

final class LocalRecordSaver implements Runnable {
    final PayActivityManager manager;

    LocalRecordSaver(PayActivityManager manager) {
        this.manager = manager;
    }

    public final void run() {
        JSONObject jSONObject = new JSONObject();
        // Iterating a ConcurrentHashMap does not throw on concurrent updates, so a count changed
        // during the loop may or may not be included.
        Set<Map.Entry<String, Integer>> entrySet = this.manager.showCounts.entrySet();
        try {
            for (Map.Entry<String, Integer> entry : entrySet) {
                jSONObject.put(entry.getKey(), entry.getValue().intValue());
            }
        } catch (Exception e) {
        }
        FileCopyUtil.writeFile(new File(PayActivityManager.getActivityDir(), "activity_record").getPath(), jSONObject.toString());
    }
}
