package com.cyvolio.downloadprovider.download.engine.kernel;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine library's per-task settings: speed-up tokens by service type (1 vip, 2 trial, 3
 * team), the slow-speed threshold of the speed-up, BT tracker nodes and external stat values. The
 * HTTP transfers take no part in a speed-up channel, so a token only records that the task is in
 * one and since when.
 */
public class DownloadLibrary {
    private final Map<Long, Map<Integer, String>> tokens = new ConcurrentHashMap<>();
    private final Map<Long, Long> tokenSince = new ConcurrentHashMap<>();
    private final Map<Long, Long> slowSpeeds = new ConcurrentHashMap<>();
    private final Map<String, Long> stats = new ConcurrentHashMap<>();
    final List<Object> trackerNodes = new ArrayList<>();
    /** Tasks holding a token of the trial service (flag 2). */
    private final java.util.Set<Long> trialTasks = ConcurrentHashMap.newKeySet();
    /** Tasks holding a member's token (flag 1). */
    private final java.util.Set<Long> vipTasks = ConcurrentHashMap.newKeySet();

    public void setAccelerateToken(long taskId, int type, String info, String token, int flag) {
        Map<Integer, String> byType = tokens.get(taskId);
        if (byType == null) {
            byType = new ConcurrentHashMap<>();
            tokens.put(taskId, byType);
        }
        byType.put(type, token == null ? "" : token);
        if (flag == 2) {
            trialTasks.add(taskId);
        } else if (flag == 1) {
            vipTasks.add(taskId);
        }
        if (!tokenSince.containsKey(taskId)) {
            tokenSince.put(taskId, SystemClock.elapsedRealtime());
        }
    }

    public void removeAccelerateToken(long taskId, int type) {
        Map<Integer, String> byType = tokens.get(taskId);
        if (byType != null) {
            byType.remove(type);
            if (byType.isEmpty()) {
                tokens.remove(taskId);
                tokenSince.remove(taskId);
                trialTasks.remove(taskId);
                vipTasks.remove(taskId);
            }
        }
    }

    public boolean hasAccelerateToken(long taskId) {
        Map<Integer, String> byType = tokens.get(taskId);
        return byType != null && !byType.isEmpty();
    }

    public boolean hasTrialToken(long taskId) {
        return trialTasks.contains(taskId);
    }

    public boolean hasVipToken(long taskId) {
        return vipTasks.contains(taskId);
    }

    /** Seconds the task has held a speed-up token. */
    public int getHighSpeedDuration(long taskId) {
        Long since = tokenSince.get(taskId);
        return since == null ? 0 : (int) ((SystemClock.elapsedRealtime() - since) / 1000);
    }

    public void setSlowAccelerateSpeed(long taskId, long speed) {
        slowSpeeds.put(taskId, speed);
    }

    public void addBtTrackerNodes(List nodes) {
        if (nodes != null) {
            synchronized (trackerNodes) {
                trackerNodes.addAll(nodes);
            }
        }
    }

    /** The library numbers tasks in the order it made them; here that is the row id. */
    public long getTaskSeqId(long taskId) {
        return taskId;
    }

    public void statExternalInfoU64(long taskId, int type, String key, long value, int flag) {
        stats.put(taskId + ":" + type + ":" + key, value);
    }
}
