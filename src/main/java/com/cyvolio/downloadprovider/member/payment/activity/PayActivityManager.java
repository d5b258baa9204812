/*
 * Central access point for pay campaigns. loadActivities hands a ListenerNotifier to a lazily
 * created ActivityDataSource, whose callback posts listener notification to the main thread, and
 * getActivityInfo picks from the loaded items. Display counts live in showCounts, keyed by user id
 * plus campaign id. LocalRecordLoader fills that map from disk, and LocalRecordSaver writes it
 * back on a pool thread after each recordActivityShown.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.businessutil.AppPathUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class PayActivityManager {
    /**
     * A concurrent map, because callers of recordActivityShown update it while LocalRecordSaver
     * and LocalRecordLoader read and write it on pool threads.
     */
    ConcurrentHashMap<String, Integer> showCounts = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so NotifyListenersTask posted here runs listener callbacks on the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private ActivityLoader loader;
    ListenerList<ActivityListener> listeners;

    private PayActivityManager() {
    }

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static final class SingletonHolder {
        private static final PayActivityManager instance = new PayActivityManager();

        public static PayActivityManager getInstance() {
            return instance;
        }
    }

    /**
     * mkdir creates only the last directory level. If creating .nomedia fails, the error is
     * ignored and the directory is still returned.
     */
    static File getActivityDir() {
        BrothersApplication.getInstance();
        String path = AppPathUtil.getAppRootPath();
        File dir = new File(path, ".pay_activity");
        if (!dir.exists()) {
            dir.mkdir();
        }
        try {
            // keeps media scanners out of this folder
            File nomedia = new File(dir.getPath(), ".nomedia");
			if (!nomedia.exists()) {
				nomedia.createNewFile();
			}
        } catch (Exception e) {
        }
        
        return dir;
    }

    private ActivityLoader getLoader() {
        if (this.loader == null) {
            this.loader = new ActivityDataSource();
        }
        return this.loader;
    }

    public final void addListener(ActivityListener listener) {
        if (listener == null) {
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ListenerList<>();
        }
        this.listeners.add(listener);
    }

    public final void recordActivityShown(String activityId) {
        LoginHelper.getInstance();
        // counts are kept per user
        activityId = LoginHelper.getUserId() + activityId;
        this.showCounts.put(activityId, getShowCount(activityId) + 1);
        if (!this.showCounts.isEmpty()) {
            // The saver rewrites the whole map on a pool thread, not just this entry.
            ThreadPools.execute(new LocalRecordSaver(this));
        }
    }

    public final void loadActivities(boolean forceRefresh) {
        getLoader().load(forceRefresh, new ListenerNotifier(this));
    }

    /**
     * Expects a key that already has the user prefix. An unknown key counts as 0.
     */
    final int getShowCount(String activityId) {
        Integer count = this.showCounts.get(activityId);
        return count != null ? count.intValue() : 0;
    }

    /** The enabled campaign of a VIP type with the highest priority; null when there is none. */
    public final ActivityInfo getActivityInfo(int vipType) {
        ActivityInfo best = null;
        for (ActivityItem item : ActivityDataSource.getActivities()) {
            // The strict greater-than keeps the first item on ties, so priorities 3, 3, 2 return
            // the first 3, while 2 then 5 returns 5.
            if (item.isEnabled() && item.getType() == vipType
                    && (best == null || item.getPriority() > best.getPriority())) {
                best = item;
            }
        }
        return best;
    }

    public final void removeListener(ActivityListener listener) {
        if (listener == null) {
            return;
        }
        if (this.listeners == null) {
            return;
        }
        this.listeners.remove(listener);
    }
}
