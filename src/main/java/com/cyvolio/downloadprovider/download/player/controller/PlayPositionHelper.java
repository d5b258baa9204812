package com.cyvolio.downloadprovider.download.player.controller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the next playback of a task starts, set by the screen that opens the player: a position
 * in milliseconds, or -1 to go on from where the task was last left.
 */
public final class PlayPositionHelper {
    private static final Map<Long, Long> positions = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> kept = new ConcurrentHashMap<>();

    private PlayPositionHelper() {
    }

    /** keep: the position holds for every later playback, else only for the next one. */
    public static void setStartPosition(long taskId, long position, boolean keep) {
        positions.put(taskId, position);
        kept.put(taskId, keep);
    }

    /** The position set for the task (-1 when none), used up unless it was set to be kept. */
    public static long takeStartPosition(long taskId) {
        Long position = positions.get(taskId);
        if (position == null) {
            return -1;
        }
        if (!Boolean.TRUE.equals(kept.get(taskId))) {
            positions.remove(taskId);
            kept.remove(taskId);
        }
        return position;
    }
}
