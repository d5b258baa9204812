/*
 * Restores per-user display counts from the activity_record JSON file into the manager's
 * showCounts, the reverse of what LocalRecordSaver writes. Keys in the file are already prefixed
 * with the user id, as recordActivityShown stores them.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.util.FileCopyUtil;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public final class LocalRecordLoader implements Runnable {
    final PayActivityManager manager;

    public LocalRecordLoader(PayActivityManager manager) {
        this.manager = manager;
    }

    public final void run() {
        try {
            File file = new File(PayActivityManager.getActivityDir(), "activity_record");
            new StringBuilder("loadLocalData--------file---").append(file.getPath()).append("---").append(file.exists());
            // A missing file, empty content or invalid JSON leaves showCounts as it was. Any
            // exception ends the load silently and keeps the entries already copied.
            if (file.exists()) {
                StringBuilder data = FileCopyUtil.readFile(file.getPath(), "UTF-8");
                new StringBuilder("loadLocalData--------data---").append((Object) data);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jSONObject = new JSONObject(data.toString());
                    if (jSONObject.length() > 0) {
                        Iterator<String> keys = jSONObject.keys();
                        while (keys.hasNext()) {
                            String str = keys.next();
                            // optInt yields 0 for a value that is not a number. Keys already in
                            // the map are overwritten, and others are kept.
                            this.manager.showCounts.put(str, Integer.valueOf(jSONObject.optInt(str)));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
