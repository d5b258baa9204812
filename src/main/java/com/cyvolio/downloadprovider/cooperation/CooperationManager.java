package com.cyvolio.downloadprovider.cooperation;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.cooperation.ui.CooperationDialogManager;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.data.CooperationScene;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The partner apps ("cooperation") configured for the places of the app: the items of each
 * display location and the scenes' texts, as the loader last got them from the config server.
 */
public final class CooperationManager {
    public static final String TAG = "CooperationManager";
    private static volatile CooperationManager instance;

    public final Map<Integer, CooperationItemGroup> itemGroups = new ConcurrentHashMap<>();
    public final Map<Integer, CooperationScene> scenes = new ConcurrentHashMap<>();
    public final CooperationDataLoader dataLoader = new CooperationDataLoader(this);

    public static CooperationManager getInstance() {
        if (instance == null) {
            synchronized (CooperationManager.class) {
                if (instance == null) {
                    instance = new CooperationManager();
                }
            }
        }
        return instance;
    }

    /** The first item of the location, or null when none is configured. */
    public CooperationItem getItem(int location) {
        CooperationItemGroup group = itemGroups.get(location);
        return group == null || group.items.isEmpty() ? null : group.items.get(0);
    }

    public CooperationScene getScene(int location) {
        return scenes.get(location);
    }

    /**
     * A plugin adds an item for its location (the keys of CooperationItem.toBundle), put first in
     * that location's group. Returns 0, or -1 when the bundle is no item of a location.
     */
    public static int submit(Bundle bundle) {
        CooperationItem item = CooperationItem.parseFromBundle(bundle);
        if (item == null || !CooperationLocation.isValid(item.getDisplayLocation())) {
            return -1;
        }
        CooperationManager manager = getInstance();
        CooperationItemGroup group = manager.itemGroups.get(item.getDisplayLocation());
        if (group == null) {
            group = new CooperationItemGroup(item.getDisplayLocation());
            manager.itemGroups.put(item.getDisplayLocation(), group);
        }
        group.items.add(0, item);
        return 0;
    }

    /** Downloads the partner app's package; nothing when the item has no download link. */
    public static boolean downloadApp(CooperationItem item) {
        if (item == null || TextUtils.isEmpty(item.getAppDownloadUrl())) {
            return false;
        }
        CooperationDialogManager.markHandled(item);
        return DownloadTaskManager.createTask(item.getAppDownloadUrl(), item.getAppName(),
                new TaskStatInfo("cooperation", item.getAppDownloadUrl(), null), null);
    }
}
