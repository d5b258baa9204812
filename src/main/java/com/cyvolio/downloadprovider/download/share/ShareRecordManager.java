package com.cyvolio.downloadprovider.download.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.download.share.status.ShareStatus;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The share-for-VIP state of each user on this device (by user id), kept in the preferences;
 * observers hear every save.
 */
public final class ShareRecordManager {
    static final String PREFS = "vip_share_records";
    static final String KEY_RECORDS = "records";
    private static final ShareRecordManager INSTANCE = new ShareRecordManager();

    /** Told after the records were saved. */
    public interface Observer {
        void onRecordsChanged(Map<Long, ShareStatus> records);
    }

    public final Map<Long, ShareStatus> records = new ConcurrentHashMap<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    private ShareRecordManager() {
        records.putAll(ShareStatus.parseList(prefs().getString(KEY_RECORDS, "[]")));
    }

    public static ShareRecordManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void save() {
        JSONArray array = new JSONArray();
        for (ShareStatus status : records.values()) {
            array.put(status.toJson());
        }
        prefs().edit().putString(KEY_RECORDS, array.toString()).apply();
        for (Observer observer : observers) {
            observer.onRecordsChanged(records);
        }
    }
}
