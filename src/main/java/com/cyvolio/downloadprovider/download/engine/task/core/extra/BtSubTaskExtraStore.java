package com.cyvolio.downloadprovider.download.engine.task.core.extra;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The extra data of BT sub-files, by parent task and sub-task id.
 */
public class BtSubTaskExtraStore {
    private static final BtSubTaskExtraStore INSTANCE = new BtSubTaskExtraStore();
    private final Map<Long, Map<Long, BtSubTaskExtraInfo>> byParent = new ConcurrentHashMap<>();

    public static BtSubTaskExtraStore getInstance() {
        return INSTANCE;
    }

    /** Never null. */
    public static List<BtSubTaskExtraInfo> getExtraInfos(long parentTaskId) {
        Map<Long, BtSubTaskExtraInfo> map = INSTANCE.byParent.get(parentTaskId);
        return map == null ? new ArrayList<BtSubTaskExtraInfo>() : new ArrayList<>(map.values());
    }
}
