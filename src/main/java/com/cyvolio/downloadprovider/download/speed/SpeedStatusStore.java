/*
 * Keeps each task's speed status in memory, loaded once from SpeedupPrefs when the holder class
 * first creates the singleton; the static getters read from this map.
 */
package com.cyvolio.downloadprovider.download.speed;

import android.content.SharedPreferences;
import android.support.v4.util.LongSparseArray;

import com.cyvolio.downloadprovider.util.prefs.SpeedupPrefs;

import java.util.Map;
import java.util.Set;

public final class SpeedStatusStore {

  public static final class InstanceHolder {

    private static final SpeedStatusStore INSTANCE = new SpeedStatusStore();

    public static SpeedStatusStore getInstance() {
      return INSTANCE;
    }
  }

  public static int getStatus(long taskId) {
    Integer status = SpeedStatusStore.InstanceHolder.getInstance().speedStatus.get(taskId);

    // Tasks with no entry read as 2.
    if (status == null) return 2;

    return status;
  }

  public static boolean isUnlimited(long taskId) {
    return getStatus(taskId) == 0;
  }

  public static boolean isSlow(long taskId) {
    return getStatus(taskId) == 1;
  }

  public SharedPreferences prefs;
  public LongSparseArray<Integer> speedStatus = new LongSparseArray<>();

  private SpeedStatusStore() {
    prefs = SpeedupPrefs.getPrefs();

    Map<String, ?> all = prefs.getAll();

    if (all == null || all.isEmpty()) return;

    Set<String> keys = all.keySet();

    for (String key : keys) {
      try {
        // Keys that are not numbers fail here and are skipped. A stored 1 becomes 0 (isUnlimited)
        // and a stored 2 becomes 1 (isSlow); any other value leaves no entry, so getStatus returns
        // 2.
        long taskId = Long.parseLong(key);
        int speedStatus = prefs.getInt(key, 0);
        if (speedStatus == 1) {
          this.speedStatus.put(taskId, 0);
        } else if (speedStatus == 2) {
          this.speedStatus.put(taskId, 1);
        }
      } catch (Exception e) {
      }
    }
  }
}
