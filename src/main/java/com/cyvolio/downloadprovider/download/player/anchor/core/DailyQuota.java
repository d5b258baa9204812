/*
 * Tracks daily likes from preference keys of the form "id_" plus a yyyy-MM-dd date. Each value is
 * a comma-separated list of gcids. The constructor loads every such key into allEntries and
 * today's key into todayEntries. remainingQuota allows three per day. containsAnchorFor searches
 * every day's value.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import android.text.TextUtils;

import com.cyvolio.common.androidutil.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 点赞配额
 *
 */
public final class DailyQuota {

    public PreferenceStore prefs;

    public Map<String, String> todayEntries;
    public Map<String, String> allEntries;

    /**
     * Built from the current date each time it is called.
     */
    public static String todayKey() {
        return "id_" + todayDate();
    }

    private static String todayDate() {
        // 按自然天数算
        String pattern = "yyyy-MM-dd";
        // Uses the device's default time zone, so a day follows local midnight.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * Uses substring containment on the joined string, not exact item matches. A gcid that is part
     * of a longer stored one also matches.
     */
    public final boolean containsAnchorFor(String gcid) {
        if (TextUtils.isEmpty(gcid)) {
            return false;
        }
        for (Map.Entry<String, String> datas : allEntries.entrySet()) {
            String today = datas.getValue();
            if (!TextUtils.isEmpty(today) && today.contains(gcid)) {
                return true;
            }
        }
        return false;
    }

    public DailyQuota(PreferenceStore store) {
        prefs = store;
        todayEntries = new HashMap<>();
        allEntries = new HashMap<>();
        // 加载数据
        if (null != prefs.getAll()) {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                String key = entry.getKey();
                if (key.startsWith("id_")) {
                    // 累计一下，进行解析
                    String value = prefs.getString(key, "");
                    // Removes the three-character "id_" prefix, leaving the date part.
                    String date = key.substring(3);
                    // Today's entries are captured only here. After midnight, todayKey names a new
                    // date that is not in the map, so remainingQuota returns 3.
                    if (TextUtils.equals(todayDate(), date)) {
                        // 把今天的数据挑出来，看看已点赞的数量
                        todayEntries.put(key, value);
                    }
                    allEntries.put(key, value);
                }
            }
        }
    }

    /**
     * 配额余量
     *
     * @return 今日剩余可点赞数量
     */
    public final int remainingQuota() {
        String today = todayEntries.get(todayKey());
        if (TextUtils.isEmpty(today)) {
            // 没有今日数据，一定可以点赞
            return 3;
        }
        // 有数据，需要进行判断
        String[] gcids = today.split(",");
        // For example, a value of "A,B" splits into 2 gcids, leaving 1. Four or more gcids are
        // clamped to 0.
        int remaining = 3 - gcids.length;
        if (remaining < 0) {
            remaining = 0;
        }
        return remaining;
    }

}
