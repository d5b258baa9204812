package com.cyvolio.downloadprovider.cooperation;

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
}
