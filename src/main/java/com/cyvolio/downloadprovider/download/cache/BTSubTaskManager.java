package com.cyvolio.downloadprovider.download.cache;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The last known BT sub-files of each task; update() compares a fresh list with the kept one and
 * tells the listeners which files changed status or went away.
 */
public class BTSubTaskManager {
    private static final BTSubTaskManager INSTANCE = new BTSubTaskManager();
    public final List<BtSubTaskListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, List<BTSubTaskInfo>> byParent = new HashMap<>();

    public static BTSubTaskManager getInstance() {
        return INSTANCE;
    }

    /** The first sub-file of the task that can be played, else its first sub-file, else null. */
    public synchronized BTSubTaskInfo getSubTaskInfo(long parentTaskId) {
        List<BTSubTaskInfo> list = byParent.get(parentTaskId);
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (BTSubTaskInfo info : list) {
            if (info.isInPlayableState()) {
                return info;
            }
        }
        return list.get(0);
    }

    /** The sub-file of the task with the given BT index, null when it is not loaded. */
    public synchronized BTSubTaskInfo getSubTask(long parentTaskId, int index) {
        List<BTSubTaskInfo> list = byParent.get(parentTaskId);
        if (list != null) {
            for (BTSubTaskInfo info : list) {
                if (info.mBTSubIndex == index) {
                    return info;
                }
            }
        }
        return null;
    }

    public synchronized List<BTSubTaskInfo> getSubTaskInfos(long parentTaskId) {
        List<BTSubTaskInfo> list = byParent.get(parentTaskId);
        return list == null ? new ArrayList<BTSubTaskInfo>() : new ArrayList<>(list);
    }

    public void update(long parentTaskId, List<BTSubTaskInfo> fresh) {
        List<BTSubTaskInfo> changed = new ArrayList<>();
        List<BTSubTaskInfo> removed = new ArrayList<>();
        synchronized (this) {
            List<BTSubTaskInfo> old = byParent.get(parentTaskId);
            if (old != null) {
                for (BTSubTaskInfo o : old) {
                    BTSubTaskInfo match = null;
                    for (BTSubTaskInfo n : fresh) {
                        if (n.mTaskId == o.mTaskId) {
                            match = n;
                        }
                    }
                    if (match == null) {
                        removed.add(o);
                    } else if (match.getTaskStatus() != o.getTaskStatus()) {
                        changed.add(match);
                    }
                }
            }
            byParent.put(parentTaskId, new ArrayList<>(fresh));
        }
        notify(changed, removed);
    }

    private void notify(Collection<BTSubTaskInfo> changed, Collection<BTSubTaskInfo> removed) {
        for (BtSubTaskListener listener : listeners) {
            if (!changed.isEmpty()) {
                listener.onTasksStateChanged(changed);
            }
            if (!removed.isEmpty()) {
                listener.onTasksRemoved(removed);
            }
        }
    }
}
