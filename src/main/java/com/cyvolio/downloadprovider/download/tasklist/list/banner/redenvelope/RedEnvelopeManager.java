package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope;

import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The red-packet banner of the task list: the offers stored from the conditions file, the tasks
 * that showed the banner (at most 10 banners in all) and the closed ones.
 */
public final class RedEnvelopeManager {
    private static final RedEnvelopeManager INSTANCE = new RedEnvelopeManager();
    static final String PREFS = "redEnvelopeSP";
    static final String KEY_JSON = "redEnvelopeJson";
    static final String KEY_SHOWN = "shownCount";
    /** The gift list was asked for once in this run. */
    public boolean hasRequested;
    /** The user-portrait types the server gave this user (red-envelope targeting), without repeats. */
    public final List<Integer> userPortraitTypes = new ArrayList<>();
    private final Set<Long> shownTasks = new HashSet<>();
    private final Set<Long> closedTasks = new HashSet<>();

    /** The answers of a red-packet check. */
    public interface RedEnvelopeCallback {
        void onQualified(DownloadTaskInfo taskInfo, RedPacketConditionsInfo conditions, long shownCount);

        void onNotQualified();

        void onQualificationChecked(boolean isVip);
    }

    public static RedEnvelopeManager getInstance() {
        return INSTANCE;
    }

    /** The offers of the stored conditions file ("conditions" array), in order; empty when none. */
    public static List<RedPacketConditionsInfo> getRedPacketConditions() {
        List<RedPacketConditionsInfo> list = new ArrayList<>();
        String json = new PreferenceStore(PREFS).getString(KEY_JSON, "");
        try {
            JSONObject root = new JSONObject(json.isEmpty() ? "{}" : json);
            JSONArray array = root.optJSONArray("conditions");
            if (array == null && root.optJSONObject("data") != null) {
                array = root.optJSONObject("data").optJSONArray("conditions");
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        list.add(RedPacketConditionsInfo.fromJson(item));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The detail page types of the offer's red-packet types. */
    public static String[] getDetailTypes(List<String> redpackTypes) {
        return redpackTypes == null ? new String[0] : redpackTypes.toArray(new String[0]);
    }

    /** How many red-packet banners were shown so far. */
    public static long getShownCount() {
        try {
            return Long.parseLong(new PreferenceStore(PREFS).getString(KEY_SHOWN, "0"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Records that the task showed the banner (counted once per task). */
    public static void markShown(TaskInfo taskInfo) {
        if (taskInfo != null && INSTANCE.shownTasks.add(taskInfo.getTaskId())) {
            taskInfo.mHasShowRedEnvelopeBanner = true;
            PreferenceStore store = new PreferenceStore(PREFS);
            store.putString(KEY_SHOWN, String.valueOf(getShownCount() + 1));
        }
    }

    public static void removeShownTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            INSTANCE.shownTasks.remove(taskInfo.getTaskId());
            taskInfo.mHasShowRedEnvelopeBanner = false;
        }
    }

    /** The user closed the task's banner; it does not come back for that task. */
    public static void onBannerClosed(TaskInfo taskInfo) {
        if (taskInfo != null) {
            INSTANCE.closedTasks.add(taskInfo.getTaskId());
            removeShownTask(taskInfo);
        }
    }

    public static boolean isClosed(long taskId) {
        return INSTANCE.closedTasks.contains(taskId);
    }

    /** Forgets a deleted task. */
    public static void clearTask(long taskId) {
        INSTANCE.shownTasks.remove(taskId);
        INSTANCE.closedTasks.remove(taskId);
    }
}
