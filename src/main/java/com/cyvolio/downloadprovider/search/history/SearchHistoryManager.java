package com.cyvolio.downloadprovider.search.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.search.model.SearchHistoryRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: newest first, one entry per keyword, at most MAX_COUNT entries, kept in
 * the "search_history" preferences.
 */
public final class SearchHistoryManager {
    public static final int MAX_COUNT = 20;
    static final String PREFS = "search_history";
    static final String KEY = "history_list";

    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized List<SearchHistoryRecord> getHistoryList() {
        List<SearchHistoryRecord> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new SearchHistoryRecord(item.getString("keyword"), item.optLong("time")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Puts the keyword on top; an empty keyword is not kept. */
    public synchronized void addHistory(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        String word = keyword.trim();
        List<SearchHistoryRecord> list = getHistoryList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).keyword.equals(word)) {
                list.remove(i);
            }
        }
        list.add(0, new SearchHistoryRecord(word, System.currentTimeMillis()));
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        save(list);
    }

    public synchronized void deleteHistory(String keyword) {
        List<SearchHistoryRecord> list = getHistoryList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).keyword.equals(keyword)) {
                list.remove(i);
            }
        }
        save(list);
    }

    public synchronized void clearHistory() {
        prefs().edit().remove(KEY).commit();
    }

    private void save(List<SearchHistoryRecord> list) {
        JSONArray array = new JSONArray();
        try {
            for (SearchHistoryRecord record : list) {
                array.put(new JSONObject().put("keyword", record.keyword).put("time", record.time));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs().edit().putString(KEY, array.toString()).commit();
    }
}
